/*
 * Implements several callback interfaces in one object, where kind, fixed at construction, picks
 * the branch taken by a(), b() and invoke(); apply, onActivityResult and the two empty listener
 * methods ignore it. The static helpers all throw, and those that take arguments first append them
 * to the message. Every switch has a default branch, so a kind that no case names gets that
 * default instead of an error.
 */
package com.squareup.picasso;

import app.photoeditor.tasks.g_2;
import app.photoeditor.tasks.q_2;

import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay;

import d1.k0_2;

import f.b_2;

import f3.c0_2;
import f3.d_2;
import f3.f_2;
import f3.y_2;

import g1.h_2;
import g1.s_2;

import java.util.NoSuchElementException;

import m1.j;

import n1.k_2;

import q7.c_2;

import r7.m0_2;
import r7.x_2;
import r7.z_2;

import z1.m_2;
import z1.p_2;

/** Shared callback whose behaviour is selected by {@code kind}; also holds static throw helpers. */
public final class DispatchProvider implements b_2, AcknowledgePurchaseResponseListener, OnCompleteListener, p_2, g_2, c_2, h_2 {
    /**
     * This one value steers all three switches, so an instance built for one interface takes the
     * default branch in the others.
     */
    public final int kind;

    public DispatchProvider(int kind) {
        this.kind = kind;
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    public static void throwIllegalStateWith(Object value, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Concatenates prefix, first, second and third with no separators, so any spacing must already
     * be in the pieces.
     */
    public static void throwIllegalArgument(String prefix, Object first, Object second, Object third) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    /**
     * Appends value to the caller's builder, leaving it modified even though the method always
     * throws.
     */
    public static void throwIllegalArgumentFrom(StringBuilder builder, Object value) {
        builder.append(value);
        String message = builder.toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwIllegalStateMessage(Object value, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString().toString());
    }

    @Override
    public m_2[] a() {
        // Kinds 8 to 14 each map to their own one-element array; any other kind yields the g3.c_2
        // entry.
        switch (kind) {
            case 8:
                return new m_2[]{new e2.c_2()};
            case 9:
                return new m_2[]{new f2.b_2()};
            case 10:
                return new m_2[]{new f3.a_2()};
            case 11:
                return new m_2[]{new f3.c_2()};
            case 12:
                return new m_2[]{new d_2()};
            case 13:
                return new m_2[]{new y_2()};
            case 14:
                {
                    // Case 14 makes new s_2 and f_2 objects on every call but shares the static
                    // m0_2.e and w2.h_2.o9 values.
                    s_2 adjuster = new s_2(0L);
                    x_2 baseList = z_2.b;
                    m0_2 emptyList = m0_2.e;
                    f_2 readerFactory = new f_2(emptyList);
                    w1.g_2 parserFactory = w2.h_2.o9;
                    return new m_2[]{new c0_2(1, parserFactory, adjuster, readerFactory)};
                }
            default:
                return new m_2[]{new g3.c_2()};
        }
    }

    @Override
    public Object apply(Object value) {
        // Wraps value in a new n1.f_2 whatever kind is; an argument that is not a g1.p_2 fails the
        // cast.
        return new n1.f_2((g1.p_2) value);
    }

    @Override
    public Object b(a8.y_2 container) {
        // Only kind 17 reads the container: it fetches the Context, calls container.d with
        // g8.b_2.class, then builds g8.a_2 from the Context; all other kinds delegate to
        // FirebaseInstallationsRegistrar.a.
        switch (kind) {
            case 17:
                {
                    Context context = (Context) container.a(Context.class);
                    container.d(g8.b_2.class);
                    return new g8.a_2(context);
                }
            default:
                return FirebaseInstallationsRegistrar.a(container);
        }
    }

    @Override
    public void invoke(Object value) {
        // Kind 24 sends onPlayerError a j built from 2, a timeout cause and 1003; kind 25 calls
        // onRenderedFirstFrame; other kinds only call getClass, which throws if value is null or
        // not a k_2.
        switch (kind) {
            case 24:
                {
                    k0_2 listener = (k0_2) value;
                    int status = m1.c0_2.a0;
                    q_2 cause = new q_2("Player release timed out.");
                    listener.onPlayerError(new j(2, cause, 1003));
                    return;
                }
            case 25:
                ((k0_2) value).onRenderedFirstFrame();
                return;
            case 26:
                {
                    ((k_2) value).getClass();
                    return;
                }
            case 27:
                {
                    ((k_2) value).getClass();
                    return;
                }
            case 28:
                {
                    ((k_2) value).getClass();
                    return;
                }
            default:
                {
                    ((k_2) value).getClass();
                    return;
                }
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {}

    @Override
    public void onActivityResult(Object result) {
        FullScreenWebViewDisplay.j((f.a_2) result);
    }

    @Override
    public void onComplete(Task task) {}
}
