/*
 * Completion listener for a review-info request. On success it launches the review flow on the
 * originating UiActionTask's activity with the returned ReviewInfo; on failure it does nothing.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/**
 * Starts the Play review flow once its request succeeded; a failed request is dropped.
 */
public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final UiActionTask task;
    public final ReviewManager manager;
    public final byte kind;

    public ReviewFlowListener(UiActionTask task, ReviewManager manager, byte kind) {
        this.task = task;
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> request) {
        // Checking success first keeps getResult from being read on a failed task.
        if (request.isSuccessful()) {
            manager.launchReviewFlow(task.activity, request.getResult());
        }
    }
}
