/*
 * Builds a DisplayRecovererFactory that returns null when the session's
 * recoverFullscreenDisplayEnabled flag is off. Otherwise it creates a DisplayRecoverer from the
 * shared repositories and the per-call opportunity, ad and show options, starts it in the caller's
 * scope, and returns it.
 */
package com.unity3d.ads.adplayer

import android.content.Context

import com.unity3d.ads.core.data.repository.FocusRepository
import com.unity3d.ads.core.data.repository.OrientationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent

fun displayRecovererFactory(
    sessionRepository: SessionRepository,
    focusRepository: FocusRepository,
    sendDiagnosticEvent: SendDiagnosticEvent,
    context: Context,
    orientationRepository: OrientationRepository,
): DisplayRecovererFactory = DisplayRecovererFactory { opportunityId, adObject, showOptions, scope ->
    if (!sessionRepository.featureFlags.recoverFullscreenDisplayEnabled) {
        // The flag is read on each create call, not once when the factory is built.
        return@DisplayRecovererFactory null
    }

    val recoverer = DisplayRecoverer(
        opportunityId = opportunityId,
        adObject = adObject,
        sessionRepository = sessionRepository,
        focusRepository = focusRepository,
        sendDiagnosticEvent = sendDiagnosticEvent,
        context = context,
        orientationRepository = orientationRepository,
        showOptions = showOptions,
    )
    // Callers receive a recoverer that is already running in their scope.
    recoverer.start(scope)
    recoverer
}
