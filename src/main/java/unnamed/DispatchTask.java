/*
 * A Runnable that picks one of four unrelated actions by opcode, casting target to a different
 * type for each. Opcode 0 updates an image-size screen. It converts the activity's originalSize
 * and arg, the result size, into KB and MB using fileSizeDivisor, and writes both labels. It then either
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
                    // A fileSizeDivisor under 1000 triggers loadFileSizeDivisor before it is used as a
                    // divisor.
                    if (((ImageSaveTask)target).activity.fileSizeDivisor < (float)1000) {
                        ((ImageSaveTask)target).activity.loadFileSizeDivisor();
                    }

                    // Each size is divided once to get KB and again to get MB. Example: with
                    // divisor 1024, originalSize 3,145,728 gives 3072 and 3.0.
                    float totalKbFloat = (((float)((ImageSaveTask)target).activity.originalSize) / ((ImageSaveTask)target).activity.fileSizeDivisor);
                    float totalMbFloat = (float)(totalKbFloat/((ImageSaveTask)target).activity.fileSizeDivisor);
                    float carO = ((float)this.arg / ((ImageSaveTask)target).activity.fileSizeDivisor);
                    float car1 = (float)(carO / ((ImageSaveTask)target).activity.fileSizeDivisor);

                    // Show each size in KB or MB depending on its magnitude.
                    if (totalMbFloat < (float)1) {
                        // The four blocks pick KB or MB for each label by whether its MB value is
                        // below or above 1. Example: an original of 3 MB and a result of 524,288
                        // give totalMb 3.0 and car1 0.5, so the third block shows MB and KB. A
                        // value of exactly 1.0 matches no block, and the labels keep their
                        // previous text.
                        if (car1 < (float)1) {
                            String totalKbCall1Str = ImageHelper.formatFloat(2, totalKbFloat)+" KB";
                            String carO2Str = ImageHelper.formatFloat(2, carO) + " KB";
                            ((ImageSaveTask)target).activity.hintView.setText(totalKbCall1Str);
                            ((ImageSaveTask)target).activity.messageView.setText(carO2Str);
                        }
                    }
                    if (totalMbFloat > (float)1) {
                        if (car1 > (float)1) {
                            String totalKbCall1Str = ImageHelper.formatFloat(2, totalMbFloat)+" MB";
                            String carO2Str = ImageHelper.formatFloat(2, car1) + " MB";
                            ((ImageSaveTask)target).activity.hintView.setText(totalKbCall1Str);
                            ((ImageSaveTask)target).activity.messageView.setText(carO2Str);
                        }
                    }
                    if (totalMbFloat > (float)1) {
                        if (car1 < (float)1) {
                            String totalKbCall1Str = ImageHelper.formatFloat(2, totalMbFloat)+" MB";
                            String carO2Str = ImageHelper.formatFloat(2, carO) + " KB";
                            ((ImageSaveTask)target).activity.hintView.setText(totalKbCall1Str);
                            ((ImageSaveTask)target).activity.messageView.setText(carO2Str);
                        }
                    }
                    if (totalMbFloat < (float)1) {
                        if (car1 > (float)1) {
                            String totalKbCall1Str = ImageHelper.formatFloat(2, totalKbFloat)+" KB";
                            String carO2Str = ImageHelper.formatFloat(2, car1) + " MB";
                            ((ImageSaveTask)target).activity.hintView.setText(totalKbCall1Str);
                            ((ImageSaveTask)target).activity.messageView.setText(carO2Str);
                        }
                    }

                    // rerunPending asks for one more pass. It is cleared and a TaskRunner
                    // with code 13 is posted 1 ms later, while isRendering and the views stay as
                    // they are.
                    if (((ImageSaveTask)target).activity.rerunPending) {
                        ((ImageSaveTask)target).activity.rerunPending = false;
                        ((ImageSaveTask)target).activity.mainHandler.postDelayed(new TaskRunner(this, (byte)13), 1L);
                    }
                    else {
                        ((ImageSaveTask)target).activity.isRendering = false;
                        ((ImageSaveTask)target).activity.spinner.setVisibility(View.GONE);
                        ((ImageSaveTask)target).activity.zoomControls.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception exceptionMsg) {
                    ((ImageSaveTask)target).activity.rerunPending = false;
                    ((ImageSaveTask)target).activity.isRendering = false;
                    ((ImageSaveTask)target).activity.spinner.setVisibility(View.GONE);
                    ((ImageSaveTask)target).activity.zoomControls.setVisibility(View.GONE);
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
