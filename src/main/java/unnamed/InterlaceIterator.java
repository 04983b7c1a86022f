/*
 * Walks the rows of an interlaced image pass by pass, over passes 1 to 7. setPass loads a pass's
 * steps and offsets and computes how many rows and columns that pass covers in the ImageHeader.
 * setRow maps a row within the pass to an image row. advance moves to the next row, steps to the
 * next pass when the rows run out, skips empty passes, and returns false after pass 7.
 */
package unnamed;

public final class InterlaceIterator {

	public final ImageHeader image;
	public int colOffset;
	public int colStep;
	public int imageRow;
	public int pass;
	public int passHeight;
	public int passWidth;
	public int row;
	public int rowOffset;
	public int rowStep;

	public InterlaceIterator(ImageHeader image) {
		this.image = image;
		// pass starts at 0 so that setPass(1) does not take its same-pass early return; setRow(0)
		// then needs at least one image row or it throws.
		this.pass = 0;
		this.row = -1;
		this.imageRow = -1;
		this.setPass(1);
		this.setRow(0);
	}

	public final boolean advance() {
		int rows = this.passHeight;
		// A passHeight of 0 means the current pass has no rows, so control falls through to the
		// next pass.
		if(rows != 0) {
			int current = this.row;
			if(current < rows - 1) {
				this.setRow(current + 1);
				return true;
			}
		}

		int currentPass = this.pass;
		if(currentPass == 7) {
			return false;
		} else {
			this.setPass(currentPass + 1);
			// Skip passes that contain no pixels.
			if(this.passHeight == 0) {
				// The recursion keeps skipping empty passes and ends at pass 7, returning false.
				return this.advance();
			} else {
				this.setRow(0);
				return true;
			}
		}
	}

	public final void setPass(int pass) {
		// Setting the current pass again is a no-op and keeps the computed sizes.
		if(this.pass != pass) {
			this.pass = pass;
			// Per pass: column step, row step, column offset, row offset.
			byte[] layout;
			switch(pass) {
				case 1:
					layout = new byte[]{(byte)8, (byte)8, (byte)0, (byte)0};
					break;
				case 2:
					layout = new byte[]{(byte)8, (byte)8, (byte)4, (byte)0};
					break;
				case 3:
					layout = new byte[]{(byte)4, (byte)8, (byte)0, (byte)4};
					break;
				case 4:
					layout = new byte[]{(byte)4, (byte)4, (byte)2, (byte)0};
					break;
				case 5:
					layout = new byte[]{(byte)2, (byte)4, (byte)0, (byte)2};
					break;
				case 6:
					layout = new byte[]{(byte)2, (byte)2, (byte)1, (byte)0};
					break;
				case 7:
					layout = new byte[]{(byte)1, (byte)2, (byte)0, (byte)1};
					break;
				default:
					String message = "bad interlace pass";
					throw new ConfigException(StringFormatter.concat(pass, message));
			}

			int value = layout[0];
			this.colStep = value;
			value = layout[1];
			this.rowStep = value;
			value = layout[2];
			this.colOffset = value;
			value = layout[3];
			this.rowOffset = value;
			ImageHeader header = this.image;
			int size = header.rows;
			if(size > this.rowOffset) {
				// This is a ceiling division over rows from the offset on: 10 rows with step 8 and
				// offset 4 give (10 + 8 - 1 - 4) / 8 = 1, covering image row 4 only.
				size = (size + this.rowStep - 1 - this.rowOffset) / this.rowStep;
			} else {
				size = 0;
			}

			this.passHeight = size;
			size = header.columns;
			if(size > this.colOffset) {
				size = (size + this.colStep - 1 - this.colOffset) / this.colStep;
			} else {
				size = 0;
			}

			this.passWidth = size;
			// A pass with no columns has no pixels, so its height is zeroed and advance skips it.
			if(size == 0) {
				this.passHeight = 0;
			}
		}
	}

	public final void setRow(int row) {
		this.row = row;
		// Row 1 with step 8 and offset 4 maps to image row 12; a row outside the image throws.
		int target = row * this.rowStep + this.rowOffset;
		this.imageRow = target;
		if(target < 0 || target >= this.image.rows) {
			throw new ConfigException("bad row - this should not happen");
		}
	}
}
