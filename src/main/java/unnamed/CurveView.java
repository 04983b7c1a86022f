/*
 * Interactive editor for a curve through five control points held in normalized 0..1 coordinates.
 * onDraw fits a natural cubic spline through them and draws 100 samples over a 4x4 grid inside a
 * 22-pixel margin. onTouchEvent picks the point nearest a touch-down, drags it while keeping it
 * between its neighbours, and reports the change through notifyCurveChanged. That method scales
 * copies to 0..255 into the listener's CropEditor and applies or defers its preview update. In
 * continuous mode reports go out on every move; otherwise one report goes out when the drag ends.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import editor.CropEditor;
import editor.EditorTaskRunnable;
import tasks.CurveChangeListener;

public final class CurveView extends View {

	/**
	 * Filled with five points by the constructor and never resized; getPoint4 and the spline code
	 * rely on this count.
	 */
	public final ArrayList controlPoints = new ArrayList(5);
	public boolean continuous = false;
	public int gridColor;
	public int lineColor;
	public CurveChangeListener listener;
	public int pointColor;
	public Paint backgroundPaint;
	public Paint borderPaint;
	public Paint curvePaint;
	public Paint gridPaint;
	public Paint pointFillPaint;
	public Paint pointStrokePaint;
	/**
	 * -1 while no drag is active; otherwise the index of the point following the finger.
	 */
	public int selectedIndex = -1;

	public CurveView(Context context) {
		super(context, null);
		this.setWillNotDraw(false);
		Context ctx = this.getContext();
		if(ctx != null) {
			this.gridColor = ctx.getColor(2131034272);
			this.pointColor = ctx.getColor(2131034275);
			this.lineColor = ctx.getColor(2131034273);
			this.backgroundPaint = new Paint(1);
			this.backgroundPaint.setStyle(Paint.Style.FILL);
			this.backgroundPaint.setColor(0);
			this.gridPaint = new Paint(1);
			this.gridPaint.setStyle(Paint.Style.STROKE);
			this.gridPaint.setStrokeWidth(1.0F);
			this.borderPaint = new Paint(1);
			this.borderPaint.setStyle(Paint.Style.STROKE);
			this.borderPaint.setStrokeWidth(1.0F);
			this.borderPaint.setColor(ctx.getColor(2131034271));
			this.curvePaint = new Paint(1);
			this.curvePaint.setStyle(Paint.Style.STROKE);
			this.curvePaint.setStrokeWidth(2.0F);
			this.pointFillPaint = new Paint(1);
			this.pointFillPaint.setStyle(Paint.Style.FILL);
			this.pointStrokePaint = new Paint(1);
			this.pointStrokePaint.setStyle(Paint.Style.STROKE);
			this.pointStrokePaint.setStrokeWidth(1.5F);
			this.pointStrokePaint.setColor(ctx.getColor(2131034274));
			this.gridPaint.setColor(this.gridColor);
			this.curvePaint.setColor(this.lineColor);
			this.pointFillPaint.setColor(this.pointColor);
			int index = 0;

			int count;
			for(count = 0; count < 5; ++count) {
				ArrayList points = this.controlPoints;
				PointF point = new PointF();
				points.add(point);
			}

			count = this.controlPoints.size();

			// Spread the points evenly along the diagonal.
			while(index < count) {
				// With five points this gives 0, 0.25, 0.5, 0.75 and 1 for both coordinates, so
				// the starting curve is the identity diagonal.
				float value = (float)index / (float)(count - 1);
				((PointF)this.controlPoints.get(index)).set(value, value);
				++index;
			}

			this.invalidate();
			this.notifyCurveChanged();
		}
	}
	
	/**
	 * Passes copies, so the receiver never shares the view's mutable PointF objects. The listener
	 * target must be a CropEditor, or the cast throws.
	 */
	public final void notifyCurveChanged() {
		if(this.listener != null) {
			ArrayList points = new ArrayList(this.controlPoints.size());
			Iterator iterator = this.controlPoints.iterator();

			while(iterator.hasNext()) {
				PointF point = (PointF)iterator.next();
				points.add(new PointF(point.x, point.y));
			}

			CropEditor filter = (CropEditor)this.listener.target;
			int count = points.size();
			// The editor's list is created on first use and afterwards only grows, so entries
			// beyond count keep their old values.
			if(count != 0) {
				if(filter.points == null) {
					filter.points = new ArrayList(count);
					for(int i = 0; i < count; ++i) {
						filter.points.add(new PointF());
					}
				} else {
					while(filter.points.size() < count) {
						filter.points.add(new PointF());
					}
				}

				// Scale the normalized points to the 0..255 range.
				for(int i = 0; i < count; ++i) {
					// A normalized point (0.25, 0.5) becomes (63.75, 127.5) in the editor.
					PointF point = (PointF)points.get(i);
					((PointF)filter.points.get(i)).set(point.x * 255.0F, point.y * 255.0F);
				}

				// Throttle updates: within 30 ms of the last one, reschedule instead of applying now.
				Handler handler = filter.handler;
				long now = System.currentTimeMillis();
				// lastTime changes only when a curve is applied, so the window counts from
				// the last applied update. Each rescheduled call replaces the pending one, so only
				// the latest runs.
				if(now - filter.lastTime < 30L) {
					EditorTaskRunnable pending = filter.pendingUpdate;
					if(pending != null) {
						handler.removeCallbacks(pending);
					}

					filter.pendingUpdate = new EditorTaskRunnable(filter, 3);
					handler.postDelayed(filter.pendingUpdate, 30L);
					return;
				}

				filter.lastTime = now;
				filter.updatePreview();
			}
		}

	}

	/**
	 * Returns new PointF objects, so a caller editing them does not move the curve.
	 */
	public List<PointF> getControlPoints() {
		ArrayList<PointF> copies = new ArrayList<>();
		Iterator iterator = this.controlPoints.iterator();

		while(iterator.hasNext()) {
			PointF point = (PointF)iterator.next();
			copies.add(new PointF(point.x, point.y));
		}

		return copies;
	}

	/**
	 * getPoint0 through getPoint4 each return a copy of one point by fixed index.
	 */
	public PointF getPoint0() {
		float x = ((PointF)this.controlPoints.get(0)).x;
		float y = ((PointF)this.controlPoints.get(0)).y;
		return new PointF(x, y);
	}

	public PointF getPoint1() {
		float x = ((PointF)this.controlPoints.get(1)).x;
		float y = ((PointF)this.controlPoints.get(1)).y;
		return new PointF(x, y);
	}

	public PointF getPoint2() {
		float x = ((PointF)this.controlPoints.get(2)).x;
		float y = ((PointF)this.controlPoints.get(2)).y;
		return new PointF(x, y);
	}

	public PointF getPoint3() {
		float x = ((PointF)this.controlPoints.get(3)).x;
		float y = ((PointF)this.controlPoints.get(3)).y;
		return new PointF(x, y);
	}

	public PointF getPoint4() {
		float x = ((PointF)this.controlPoints.get(4)).x;
		float y = ((PointF)this.controlPoints.get(4)).y;
		return new PointF(x, y);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float width = (float)this.getWidth();
		float height = (float)this.getHeight();
		// right and bottom are the inner edges of the 22-pixel margin; for a 300-pixel-wide view,
		// right is 278 and innerWidth is 256.
		float right = width - 22.0F;
		float bottom = height - 22.0F;
		canvas.drawRect(0.0F, 0.0F, width, height, this.backgroundPaint);
		float innerWidth = right - 22.0F;
		float innerHeight = bottom - 22.0F;
		// The clip keeps grid lines inside the plot area; it is restored before the border so the
		// border stroke is not cut off.
		canvas.save();
		canvas.clipRect(22.0F, 22.0F, right, bottom);

		int line;
		for(line = 0; line < 5; ++line) {
			// Five lines at 0, 1/4, 2/4, 3/4 and 4/4 of the inner size, so the outer two fall on
			// the edges.
			canvas.drawLine(22.0F + innerWidth * (float)line / 4.0F, 22.0F, 22.0F + innerWidth * (float)line / 4.0F, bottom, this.gridPaint);
		}

		for(line = 0; line < 5; ++line) {
			canvas.drawLine(22.0F, 22.0F + innerHeight * (float)line / 4.0F, right, 22.0F + innerHeight * (float)line / 4.0F, this.gridPaint);
		}

		canvas.restore();
		canvas.drawRect(22.0F, 22.0F, right, bottom, this.borderPaint);
		Path path = new Path();
		int count = this.controlPoints.size();
		double[] xs = new double[count];
		double[] ys = new double[count];

		for(int i = 0; i < count; ++i) {
			xs[i] = (double)((PointF)this.controlPoints.get(i)).x;
			ys[i] = (double)((PointF)this.controlPoints.get(i)).y;
		}
		
		// Natural cubic spline: solve for the second derivatives at the control points.
		int last = count - 1;
		// During the forward sweep secondDerivs holds the elimination factors and rhs the reduced
		// right-hand side; the backward loop below turns them into the second derivatives. rhs[0]
		// needs at least two points.
		double[] rhs = new double[last];
		double[] secondDerivs = new double[count];
		secondDerivs[0] = 0.0D;
		rhs[0] = 0.0D;

		for(int i = 1; i < last; ++i) {
			// sig is where xs[i] lies between its neighbours, from 0 to 1; the divisions assume
			// distinct x values.
			double sig = (xs[i] - xs[i - 1]) / (xs[i + 1] - xs[i - 1]);
			double p = sig * secondDerivs[i - 1] + 2.0D;
			secondDerivs[i] = (sig - 1.0D) / p;
			rhs[i] = (ys[i + 1] - ys[i]) / (xs[i + 1] - xs[i]) - (ys[i] - ys[i - 1]) / (xs[i] - xs[i - 1]);
			rhs[i] = (rhs[i] * 6.0D / (xs[i + 1] - xs[i - 1]) - sig * rhs[i - 1]) / p;
		}

		// Zero second derivatives at both ends make this a natural spline.
		secondDerivs[last] = 0.0D;

		for(int i = count - 2; i > 0; --i) {
			secondDerivs[i] = secondDerivs[i] * secondDerivs[i + 1] + rhs[i];
		}

		float clamped;
		// The path starts at the left edge at the first point's height, clamped to the plot area.
		float first = (float)ys[0];
		if(first < 0.0F) {
			clamped = 0.0F;
		} else {
			clamped = Math.min(first, 1.0F);
		}

		path.moveTo(22.0F, bottom - innerHeight * clamped);

		// t runs from 0 to 1 in steps of 1/99; left of the first point or right of the last, the
		// curve stays flat at that point's y.
		for(int step = 0; step < 100; ++step) {
			double t = (double)step / 99.0D;
			double value;
			if(t <= xs[0]) {
				value = ys[0];
			} else if(t >= xs[last]) {
				value = ys[last];
			} else {
				int hi = last;
				int lo = 0;

				// Binary search for the interval xs[lo] <= t < xs[hi]; with x values 0, 0.25, 0.5,
				// 0.75, 1 and t = 0.6, mid 2 sets lo to 2 and mid 3 sets hi to 3.
				while(hi - lo > 1) {
					int mid = (hi + lo) / 2;
					if(xs[mid] > t) {
						hi = mid;
					} else {
						lo = mid;
					}
				}

				double span = xs[hi] - xs[lo];
				// Two points sharing an x would make the weights divide by zero, so the left
				// point's y is used instead.
				if(span == 0.0D) {
					value = ys[lo];
				} else {
					// a and b are the linear weights of the two ends; at t = xs[lo], a is 1 and b
					// is 0, so the cubic terms vanish and the value is ys[lo].
					double a = (xs[hi] - t) / span;
					double b = (t - xs[lo]) / span;
					value = span * span * ((b * b * b - b) * secondDerivs[hi] + (a * a * a - a) * secondDerivs[lo]) / 6.0D + (ys[hi] * b + ys[lo] * a);
				}
			}

			float y = (float)value;
			if(y < 0.0F) {
				y = 0.0F;
			} else {
				y = Math.min(y, 1.0F);
			}

			// Screen y grows downward, so a value of 1 maps to the top inner edge and 0 to bottom.
			path.lineTo((float)t * innerWidth + 22.0F, bottom - y * innerHeight);
		}

		float end = (float)ys[last];
		if(end < 0.0F) {
			end = 0.0F;
		} else {
			end = Math.min(end, 1.0F);
		}

		// Closes the curve at the right edge at the last point's clamped height.
		path.lineTo(right, bottom - innerHeight * end);
		canvas.drawPath(path, this.curvePaint);

		for(int i = 0; i < this.controlPoints.size(); ++i) {
			PointF point = (PointF)this.controlPoints.get(i);
			float cx = 22.0F + point.x * innerWidth;
			float cy = bottom - point.y * innerHeight;
			// Fill first, then stroke, so the outline stays visible over the filled circle.
			canvas.drawCircle(cx, cy, 12.0F, this.pointFillPaint);
			canvas.drawCircle(cx, cy, 12.0F, this.pointStrokePaint);
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		float width = (float)this.getWidth();
		float height = (float)this.getHeight();
		float right = width - 22.0F;
		float bottom = height - 22.0F;
		float touchX = event.getX();
		float touchY = event.getY();
		// Masked actions 0, 1, 2 and 3 are the platform's down, up, move and cancel.
		int action = event.getActionMasked();
		if(action != 0) {
			if(action != 1 && action != 3) {
				if(action != 2) {
					// Other actions, such as extra pointers going down, are left to the base View.
					return super.onTouchEvent(event);
				}

				if(this.selectedIndex != -1) {
					// Positions are relative to the inner area; relY counts from the top and is
					// inverted later, so a touch at y = 22 gives a curve value of 1.
					float relX = (touchX - 22.0F) / (right - 22.0F);
					float relY = (touchY - 22.0F) / (bottom - 22.0F);
					float clampedX;
					if(relX < 0.0F) {
						clampedX = 0.0F;
					} else {
						clampedX = Math.min(relX, 1.0F);
					}

					float clampedY;
					if(relY < 0.0F) {
						clampedY = 0.0F;
					} else {
						clampedY = Math.min(relY, 1.0F);
					}

					int index = this.selectedIndex;
					if(index >= 0 && index < this.controlPoints.size()) {
						// The neighbours bound the new x with a 0.05 gap: with neighbours at 0.25
						// and 0.75, a drag to 0.9 gives max(0.3, min(0.9, 0.7)) = 0.7. End points
						// use 0 or 1 as the missing bound.
						PointF previous;
						if(index == 0) {
							previous = null;
						} else {
							previous = (PointF)this.controlPoints.get(index - 1);
						}

						PointF next = null;
						if(index + 1 < this.controlPoints.size()) {
							next = (PointF)this.controlPoints.get(index + 1);
						}

						// Keep the point between its neighbours horizontally.
						float newX = Math.max(previous == null ? 0.0F : previous.x + 0.05F, Math.min(clampedX, next == null ? 1.0F : next.x - 0.05F));
						float newY = Math.max(0.0F, Math.min(1.0F - clampedY, 1.0F));
						((PointF)this.controlPoints.get(index)).set(newX, newY);
						this.invalidate();
					}

					// In continuous mode each move is reported right away; the editor's 30 ms
					// throttle absorbs the bursts.
					if(this.continuous) {
						this.notifyCurveChanged();
					}

					this.invalidate();
				}
			} else {
				// In non-continuous mode the single report is sent here, at the end of a drag;
				// with no drag active, nothing is sent.
				if(this.selectedIndex != -1 && !this.continuous) {
					this.notifyCurveChanged();
				}

				this.selectedIndex = -1;
			}
		} else {
			float innerWidth = right - 22.0F;
			float innerHeight = bottom - 22.0F;

			// 900 is 30 squared, so a touch within 30 pixels of a point selects it; where circles
			// overlap, the lower index wins.
			for(int i = 0; i < this.controlPoints.size(); ++i) {
				PointF point = (PointF)this.controlPoints.get(i);
				float px = point.x * innerWidth + 22.0F;
				float py = bottom - point.y * innerHeight;
				float dx = px - touchX;
				float dy = py - touchY;
				if(dy * dy + dx * dx <= 900.0F) {
					this.selectedIndex = i;
					return true;
				}
			}

			// A miss leaves nothing selected, so later moves in this gesture are ignored.
			this.selectedIndex = -1;
		}

		// Returning true for down keeps the move, up and cancel events of the gesture coming to
		// this view.
		return true;
	}

	/**
	 * Takes effect on the next move or release, not on a drag in progress.
	 */
	public void setContinuous(boolean continuous) {
		this.continuous = continuous;
	}

	/**
	 * Each color setter reapplies all three colors and redraws.
	 */
	public void setGridColor(int color) {
		this.gridColor = color;
		this.gridPaint.setColor(this.gridColor);
		this.curvePaint.setColor(this.lineColor);
		this.pointFillPaint.setColor(this.pointColor);
		this.invalidate();
	}

	public void setLineColor(int color) {
		this.lineColor = color;
		this.gridPaint.setColor(this.gridColor);
		this.curvePaint.setColor(this.lineColor);
		this.pointFillPaint.setColor(this.pointColor);
		this.invalidate();
	}

	public void setOnCurveChangeListener(CurveChangeListener listener) {
		this.listener = listener;
	}

	public void setPointColor(int color) {
		this.pointColor = color;
		this.gridPaint.setColor(this.gridColor);
		this.curvePaint.setColor(this.lineColor);
		this.pointFillPaint.setColor(this.pointColor);
		this.invalidate();
	}
}
