/*
 * Zero-argument supplier whose kind picks one static call across WebViewAdPlayer,
 * AppForegroundDurationObserver, AccelerometerRepository, HandleInvocationsFromAdViewer,
 * WebViewScreenCapture and ServiceProvider. Most branches return that call's result directly.
 * Kinds 1, 2, 3 and 12 instead store a number and break to the shared return, where it is boxed to
 * a Long.
 */
package com.unity3d.ads.adplayer;

import com.unity3d.ads.core.data.datasource.AppForegroundDurationObserver;
import com.unity3d.ads.core.data.repository.AccelerometerRepository;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;
import com.unity3d.ads.core.domain.WebViewScreenCapture;
import com.unity3d.services.core.di.ServiceProvider;

import u9.a_2;

public final class ProviderSupplier implements a_2 {
    public final int kind;

    public ProviderSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Assigned only in the four cases that break, and those are the only paths reaching return
        // value, so it is always set there.
        long value;
        switch (this.kind) {
            case 0:
                return WebViewAdPlayer.g();
            case 1:
                // A result stored here is boxed to a Long when returned, so a caller casting the
                // returned object to Integer would fail.
                value = AppForegroundDurationObserver.a();
                break;
            case 2:
                value = AppForegroundDurationObserver.b();
                break;
            case 3:
                value = AccelerometerRepository.a();
                break;
            case 4:
                return HandleInvocationsFromAdViewer.H();
            case 5:
                return HandleInvocationsFromAdViewer.m();
            case 6:
                return HandleInvocationsFromAdViewer.j();
            case 7:
                return HandleInvocationsFromAdViewer.p();
            case 8:
                return HandleInvocationsFromAdViewer.g();
            case 9:
                return HandleInvocationsFromAdViewer.N();
            case 10:
                return HandleInvocationsFromAdViewer.y();
            case 11:
                return HandleInvocationsFromAdViewer.r();
            case 12:
                value = WebViewScreenCapture.a();
                break;
            case 13:
                return ServiceProvider.o2();
            case 14:
                return ServiceProvider.y2();
            case 15:
                return ServiceProvider.h0();
            case 16:
                return ServiceProvider.N1();
            case 17:
                return ServiceProvider.Z();
            case 18:
                return ServiceProvider.S();
            case 19:
                return ServiceProvider.J();
            case 20:
                return ServiceProvider.D0();
            case 21:
                return ServiceProvider.x();
            case 22:
                return ServiceProvider.z0();
            case 23:
                return ServiceProvider.e0();
            case 24:
                return ServiceProvider.P0();
            case 25:
                return ServiceProvider.X1();
            case 26:
                return ServiceProvider.y1();
            case 27:
                return ServiceProvider.I1();
            case 28:
                return ServiceProvider.B0();
            // Any kind outside 0 to 28, including negatives, lands here, so a wrong kind silently
            // yields ServiceProvider.h()'s result.
            default:
                return ServiceProvider.h();
        }
        // For example, kind 3 ends here with AccelerometerRepository.a()'s result wrapped as a
        // Long.
        return value;
    }
}
