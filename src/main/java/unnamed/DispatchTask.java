/*
 * A Runnable that picks one of four unrelated actions by opcode, casting target to a different
 * type for each. Opcode 0 updates an image-size screen. It converts the activity's originalSize
 * and arg, the result size, into KB and MB using sizeUnit, and writes both labels. It then either
 * schedules another pass or hides the progress view and shows the result. Opcodes 1 and 2 pass arg
 * to zzd.p and to zzcmj.a.Z with true. Any other opcode passes arg to m() of the zzjb's a and then
 * clears its e field.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.internal.ads.zzcmj;
import com.google.android.gms.measurement.internal.zzd;
import com.google.android.gms.measurement.internal.zzgi;
import com.google.android.gms.measurement.internal.zzjb;

import de.seltelin.imagesize.MainActivity;

public final class DispatchTask implements Runnable {
    public final byte opcode;
    public final long arg;
    public final Object target;

    public DispatchTask(byte b, long arg, Object obj) {
        opcode = b;
        this.arg = arg;
        target = obj;
    }

    public final void run() {
        switch (opcode) {
            case 0:
                // Any exception in this block resets both flags and hides both the progress and
                // result views, so neither is shown afterward.
                try {
                    // A sizeUnit under 1000 triggers initSizeUnit before sizeUnit is used as a
                    // divisor.
                    if (((ActivityCallback)target).activity.sizeUnit < (float)1000) {
                        ((ActivityCallback)target).activity.initSizeUnit();
                    }

                    // Each size is divided once to get KB and again to get MB. Example: with
                    // sizeUnit 1024, originalSize 3,145,728 gives 3072 and 3.0.
                    float totalKbFloat = (((float)((ActivityCallback)target).activity.originalSize) / ((ActivityCallback)target).activity.sizeUnit);
                    float totalMbFloat = (float)(totalKbFloat/((ActivityCallback)target).activity.sizeUnit);
                    float carO = ((float)this.arg / ((ActivityCallback)target).activity.sizeUnit);
                    float car1 = (float)(carO / ((ActivityCallback)target).activity.sizeUnit);

                    // Show each size in KB or MB depending on its magnitude.
                    if (totalMbFloat < (float)1) {
                        // The four blocks pick KB or MB for each label by whether its MB value is
                        // below or above 1. Example: an original of 3 MB and a result of 524,288
                        // give totalMb 3.0 and car1 0.5, so the third block shows MB and KB. A
                        // value of exactly 1.0 matches no block, and the labels keep their
                        // previous text.
                        if (car1 < (float)1) {
                            String totalKbCall1Str = NumberFormatUtil.formatDecimals(2, totalKbFloat)+" KB";
                            String carO2Str = NumberFormatUtil.formatDecimals(2, carO) + " KB";
                            ((ActivityCallback)target).activity.originalSizeText.setText(totalKbCall1Str);
                            ((ActivityCallback)target).activity.resultSizeText.setText(carO2Str);
                        }
                    }
                    if (totalMbFloat > (float)1) {
                        if (car1 > (float)1) {
                            String totalKbCall1Str = NumberFormatUtil.formatDecimals(2, totalMbFloat)+" MB";
                            String carO2Str = NumberFormatUtil.formatDecimals(2, car1) + " MB";
                            ((ActivityCallback)target).activity.originalSizeText.setText(totalKbCall1Str);
                            ((ActivityCallback)target).activity.resultSizeText.setText(carO2Str);
                        }
                    }
                    if (totalMbFloat > (float)1) {
                        if (car1 < (float)1) {
                            String totalKbCall1Str = NumberFormatUtil.formatDecimals(2, totalMbFloat)+" MB";
                            String carO2Str = NumberFormatUtil.formatDecimals(2, carO) + " KB";
                            ((ActivityCallback)target).activity.originalSizeText.setText(totalKbCall1Str);
                            ((ActivityCallback)target).activity.resultSizeText.setText(carO2Str);
                        }
                    }
                    if (totalMbFloat < (float)1) {
                        if (car1 > (float)1) {
                            String totalKbCall1Str = NumberFormatUtil.formatDecimals(2, totalKbFloat)+" KB";
                            String carO2Str = NumberFormatUtil.formatDecimals(2, car1) + " MB";
                            ((ActivityCallback)target).activity.originalSizeText.setText(totalKbCall1Str);
                            ((ActivityCallback)target).activity.resultSizeText.setText(carO2Str);
                        }
                    }

                    // rerunPending asks for one more pass. It is cleared and a DeferredRunnable
                    // with code 13 is posted 1 ms later, while processing and the views stay as
                    // they are.
                    if (((ActivityCallback)target).activity.rerunPending) {
                        ((ActivityCallback)target).activity.rerunPending = false;
                        ((ActivityCallback)target).activity.handler.postDelayed(new DeferredRunnable(this, (byte)13), 1L);
                    }
                    else {
                        ((ActivityCallback)target).activity.processing = false;
                        ((ActivityCallback)target).activity.progressView.setVisibility(View.GONE);
                        ((ActivityCallback)target).activity.resultView.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception exceptionMsg) {
                    ((ActivityCallback)target).activity.rerunPending = false;
                    ((ActivityCallback)target).activity.processing = false;
                    ((ActivityCallback)target).activity.progressView.setVisibility(View.GONE);
                    ((ActivityCallback)target).activity.resultView.setVisibility(View.GONE);
                }
                break;
            case 1:
                ((zzd)target).p(this.arg);
                break;
            case 2:
                ((zzcmj)target).a.Z(this.arg, true);
                break;
            // Every opcode other than 0, 1 and 2 lands here. e is cleared only after m(arg)
            // returns, so if that call throws, e keeps its value.
            default:
                ((zzgi)((zzjb)target).a).m().m(arg);
                zzjb zzjbTarget = (zzjb)target;
                zzjbTarget.e = null;
        }
    }
}
