/*
 * Changes the speed of interleaved 16-bit audio frames and then resamples them. process reads the
 * frames buffered in inputBuffer. When speed (rate / tempo) differs from 1, it finds a repetition
 * period in each search window, drops or repeats one period joined by a linear cross-fade, and
 * then copies a stretch of frames unchanged. Results pile up in outputBuffer. When stepRatio *
 * tempo is not 1, the frames added by the call move to tempBuffer and are linearly resampled back.
 * Fields carry leftover input, owed frames and the resampling position from one call to the next.
 */
package unnamed;

import java.util.Arrays;

public final class TimeStretcher {

   public final int channels;
   public final float tempo;
   public final float stepRatio;
   public final short[] envelope;
   /**
    * Shortest and longest period searched, in frames, covering repetition rates from 400 down to
    * 65 per second; at 44100 this gives 110 to 678.
    */
   public final int minPeriod;
   public final int maxPeriod;
   public int bufferedLength;
   public short[] inputBuffer;
   public short[] outputBuffer;
   public int outputCount;
   public short[] tempBuffer;
   public int tempCount;
   /**
    * Frames still to be copied unchanged before the next period search; set after each cross-fade
    * and may carry over into the next call.
    */
   public int remainder;
   public int resampleIndex;
   public int resampleOffset;
   /**
    * lastPeriod holds the previous search's minAvgDiff and period the previous found period;
    * process compares against them to decide whether to reuse that period.
    */
   public int lastPeriod;
   public int period;
   public int minAvgDiff;
   public int maxAvgDiff;
   public final int sampleRate;
   public final float rate;
   /**
    * Twice maxPeriod: the frames one period search needs; every buffer starts with this many
    * frames per channel.
    */
   public final int searchWindow;


   public TimeStretcher(int sampleRate, int channels, float rate, float tempo, int stepRatio) {
      this.sampleRate = sampleRate;
      this.channels = channels;
      this.rate = rate;
      this.tempo = tempo;
      this.stepRatio = (float)sampleRate / (float)stepRatio;
      this.minPeriod = sampleRate / 400;
      this.maxPeriod = sampleRate / 65;
      this.searchWindow = this.maxPeriod << 1;
      this.envelope = new short[this.searchWindow];
      this.inputBuffer = new short[this.searchWindow * channels];
      this.outputBuffer = new short[this.searchWindow * channels];
      this.tempBuffer = new short[this.searchWindow * channels];
   }

   /**
    * Cross-fades overlap frames per channel from in1 to in2. Frame j weighs in2 by j/overlap and
    * in1 by the rest, so the first output frame equals in1. Indices are frame indices scaled by
    * channels; with overlap 4 and j = 1 the result is (3*in1 + in2)/4.
    */
   public static void mixOverlap(int overlap, int channels, short[] out, int outIdx, short[] in1, int in1Idx, short[] in2, int in2Idx) {
      for(int i = 0; i < channels; ++i) {
         int k = outIdx * channels + i;
         int k2 = in1Idx * channels + i;
         int k3 = in2Idx * channels + i;

         for(int j = 0; j < overlap; ++j) {
            out[k] = (short)((in2[k3] * j + in1[k2] * (overlap - j)) / overlap);
            k += channels;
            k2 += channels;
            k3 += channels;
         }
      }

   }

   public final void appendSamples(short[] in, int startIdx, int frames) {
      this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputCount, frames);
      System.arraycopy(in, startIdx * this.channels, this.outputBuffer, this.outputCount * this.channels, frames * this.channels);
      this.outputCount += frames;
   }

   /**
    * Builds a downsampled mono signal in which each of searchWindow/divisor entries is the integer
    * mean of divisor frames across all channels; 44100 Hz stereo with divisor 11 gives 123 entries
    * of 22 samples each.
    */
   public final void computeEnvelope(short[] in, int startIdx, int divisor) {
      int envelopeLen = this.searchWindow / divisor;
      int i = 0;

      for(int span = divisor * this.channels; i < envelopeLen; ++i) {
         int sum = 0;
         int k = startIdx * this.channels;

         for(int j = 0; j < span; ++j) {
            sum += in[i * span + k + j];
         }

         this.envelope[i] = (short)(sum / span);
      }

   }

   /**
    * Returns the same array when the frames fit. Otherwise it returns a copy that keeps the
    * contents and holds 1.5 times the old frame capacity plus additionalFrames: at 1356 frames,
    * adding 100 to 1300 gives 2134 frames. Callers must keep the returned array.
    */
   public final short[] ensureCapacity(short[] buffer, int currentFrames, int additionalFrames) {
      int bufferFrames = buffer.length / this.channels;
      return currentFrames + additionalFrames > bufferFrames ? Arrays.copyOf(buffer, (bufferFrames * 3 / 2 + additionalFrames) * this.channels) : buffer;
   }

   /**
    * Scores each offset in the range by the summed absolute difference between the offset-long run
    * at frameStart and the run right after it, and returns the offset with the lowest difference
    * per frame. Ratios are compared by cross-multiplying, and the start values make the first
    * offset always win. The buffer is read one sample per step, so it is treated as mono. The
    * range must not be empty, because bestPeriod is divided by at the end.
    */
   public final int findPeriod(short[] buffer, int frameStart, int minOffset, int maxOffset) {
      int start = frameStart * this.channels;
      int worstPeriod = 255;
      int minDiff = 1;
      int bestPeriod = 0;
      int maxDiff = 0;

      for(int offset = minOffset; offset <= maxOffset; ++offset) {
         int diff = 0;

         for(int j = 0; j < offset; ++j) {
            diff += Math.abs(buffer[start + j] - buffer[start + offset + j]);
         }

         if(diff * bestPeriod < minDiff * offset) {
            bestPeriod = offset;
            minDiff = diff;
         }

         if(diff * worstPeriod > maxDiff * offset) {
            worstPeriod = offset;
            maxDiff = diff;
         }
      }

      this.minAvgDiff = minDiff / bestPeriod;
      this.maxAvgDiff = maxDiff / worstPeriod;
      return bestPeriod;
   }

   public final void process() {
      int startOutputCount = this.outputCount;
      float rate = this.rate;
      float tempo = this.tempo;
      float speed = rate / tempo;
      float resampleFactor = this.stepRatio * tempo;
      double speedValue = (double)speed;
      int sampleRate = this.sampleRate;
      int channels = this.channels;
      // A speed within 0.00001 of 1 needs no period work, so all buffered input is copied through
      // and the buffer emptied.
      if(!(speedValue > 1.00001D) && !(speedValue < 0.99999D)) {
         this.appendSamples(this.inputBuffer, 0, this.bufferedLength);
         this.bufferedLength = 0;
      } else {
         int bufferedLength = this.bufferedLength;
         int searchWindow = this.searchWindow;
         if(bufferedLength >= searchWindow) {
            int position = 0;

            do {
               int remainder = this.remainder;
               short[] input = this.inputBuffer;
               if(remainder > 0) {
                  int frames = Math.min(searchWindow, remainder);
                  this.appendSamples(input, position, frames);
                  this.remainder -= frames;
                  position += frames;
               } else {
                  int divisor;
                  // divisor brings the coarse search down to about 4000 frames per second: 44100
                  // gives 11, 8000 gives 2, and rates up to 4000 give 1.
                  if(sampleRate > 4000) {
                     divisor = sampleRate / 4000;
                  } else {
                     divisor = 1;
                  }

                  int maxPeriod = this.maxPeriod;
                  int minPeriod = this.minPeriod;
                  int foundPeriod;
                  if(channels == 1 && divisor == 1) {
                     foundPeriod = this.findPeriod(input, position, minPeriod, maxPeriod);
                  } else {
                     this.computeEnvelope(input, position, divisor);
                     int coarseMin = minPeriod / divisor;
                     int coarseMax = maxPeriod / divisor;
                     short[] envelope = this.envelope;
                     foundPeriod = this.findPeriod(envelope, 0, coarseMin, coarseMax);
                     if(divisor != 1) {
                        // refine the coarse estimate at full resolution
                        int scaled = foundPeriod * divisor;
                        // The fine range spans 4*divisor frames each side of the scaled estimate,
                        // and each bound is narrowed only if it stays within [minPeriod,
                        // maxPeriod]; at 44100 a coarse 20 gives 176 to 264.
                        int margin = divisor << 2;
                        int low = scaled - margin;
                        int high = scaled + margin;
                        if(low >= minPeriod) {
                           minPeriod = low;
                        }

                        if(high <= maxPeriod) {
                           maxPeriod = high;
                        }

                        if(channels == 1) {
                           foundPeriod = this.findPeriod(input, position, minPeriod, maxPeriod);
                        } else {
                           this.computeEnvelope(input, position, 1);
                           foundPeriod = this.findPeriod(envelope, 0, minPeriod, maxPeriod);
                        }
                     }
                  }

                  int minAvgDiff = this.minAvgDiff;
                  int maxAvgDiff = this.maxAvgDiff;
                  int period;
                  // The previous period is reused only for a weak match: nonzero, with no clear
                  // minimum (worst at most 3 times best) and above 1.5 times the previous best
                  // difference. The first search, or a perfect match, always takes the new period.
                  if(minAvgDiff == 0 || (period = this.period) == 0 || maxAvgDiff > minAvgDiff * 3 || minAvgDiff << 1 <= this.lastPeriod * 3) {
                     period = foundPeriod;
                  }

                  this.lastPeriod = minAvgDiff;
                  this.period = foundPeriod;
                  short[] source = this.inputBuffer;
                  // Speeding up drops one period: the fade from the frames at position to those
                  // one period later stands in for both. At speed 1.5 and period 100, 100 faded
                  // frames cover 200 input frames and 100 more are owed unchanged, so 300 frames
                  // in give 200 out.
                  if(speedValue > 1.0D) {
                     int overlap;
                     if(speed >= 2.0F) {
                        overlap = (int)((float)period / (speed - 1.0F));
                     } else {
                        this.remainder = (int)((2.0F - speed) * (float)period / (speed - 1.0F));
                        overlap = period;
                     }

                     short[] output = this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputCount, overlap);
                     mixOverlap(overlap, this.channels, output, this.outputCount, source, position, source, position + period);
                     this.outputCount += overlap;
                     position = period + overlap + position;
                  } else {
                     // Slowing down repeats one period: period frames are copied and then a fade
                     // back to those at position is appended, while position advances only by
                     // overlap. At speed 0.75 and period 100, 300 frames in give 400 out.
                     int overlap;
                     if(speed < 0.5F) {
                        overlap = (int)((float)period * speed / (1.0F - speed));
                     } else {
                        this.remainder = (int)((2.0F * speed - 1.0F) * (float)period / (1.0F - speed));
                        overlap = period;
                     }

                     int total = period + overlap;
                     this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputCount, total);
                     System.arraycopy(source, position * channels, this.outputBuffer, this.outputCount * channels, period * channels);
                     mixOverlap(overlap, this.channels, this.outputBuffer, this.outputCount + period, source, position + period, source, position);
                     this.outputCount += total;
                     position += overlap;
                  }
               }
            } while(position + searchWindow <= bufferedLength);

            int remaining = this.bufferedLength - position;
            short[] input = this.inputBuffer;
            System.arraycopy(input, position * channels, input, 0, remaining * channels);
            this.bufferedLength = remaining;
         }
      }

      if(resampleFactor != 1.0F && this.outputCount != startOutputCount) {
         // newRate is the number of output frames per sampleRate input frames. Halving both keeps
         // about the same ratio while keeping products such as nextIndex * newRate below 2^31.
         // Factor 0.5 at 44100 gives 88200, which three halvings bring to 11025 against 5512.
         int newRate = (int)((float)sampleRate / resampleFactor);
         // scale both rates down until neither exceeds 16384
         while(newRate > 16384 || sampleRate > 16384) {
            newRate /= 2;
            sampleRate /= 2;
         }

         int frames = this.outputCount - startOutputCount;
         short[] temp = this.tempBuffer = this.ensureCapacity(this.tempBuffer, this.tempCount, frames);
         System.arraycopy(this.outputBuffer, startOutputCount * channels, temp, this.tempCount * channels, frames * channels);
         this.outputCount = startOutputCount;
         this.tempCount += frames;
         int position = 0;
         int tempCount;
         int consumed;

         while(true) {
            tempCount = this.tempCount;
            // The last buffered frame is never consumed, since each output interpolates between a
            // frame and the next one; it stays in tempBuffer for the next call.
            consumed = tempCount - 1;
            if(position >= consumed) {
               break;
            }

            int nextIndex;
            int offset;
            while(true) {
               nextIndex = this.resampleIndex + 1;
               offset = this.resampleOffset;
               // Output frames are made while the next input frame's scaled position lies beyond
               // the output's. With sampleRate 4 and newRate 2, only input frames 0 and 2 each
               // yield an output frame.
               if(nextIndex * newRate <= offset * sampleRate) {
                  break;
               }

               this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputCount, 1);

               for(int channel = 0; channel < channels; ++channel) {
                  short[] output = this.outputBuffer;
                  int outIdx = this.outputCount * channels + channel;
                  short[] source = this.tempBuffer;
                  int inIdx = position * channels + channel;
                  short left = source[inIdx];
                  short right = source[inIdx + channels];
                  int newPosition = this.resampleOffset * sampleRate;
                  int index = this.resampleIndex;
                  int nextPosition = (index + 1) * newRate;
                  int toNext = nextPosition - newPosition;
                  // span always equals newRate, so the weights move from all-left, when the output
                  // sits on the current frame, toward right as it nears the next frame.
                  int span = nextPosition - index * newRate;
                  output[outIdx] = (short)(((span - toNext) * right + left * toNext) / span);
               }

               ++this.resampleOffset;
               ++this.outputCount;
            }

            this.resampleIndex = nextIndex;
            // After sampleRate input frames exactly newRate outputs exist, so both counters
            // restart at 0 and their products stay small.
            if(nextIndex == sampleRate) {
               this.resampleIndex = 0;
               util.Checks.checkState(offset == newRate);
               this.resampleOffset = 0;
            }

            ++position;
         }

         if(consumed != 0) {
            short[] source = this.tempBuffer;
            System.arraycopy(source, consumed * channels, source, 0, (tempCount - consumed) * channels);
            this.tempCount -= consumed;
         }
      }

   }
}
