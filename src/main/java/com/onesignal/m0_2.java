package com.onesignal;

/**
 * Base class of the program's listeners; every callback does nothing until a subclass overrides it.
 * As an ad listener: A shown, D/F/u other ad events, onAdClicked, w load failed; as a full-screen
 * content callback: x failed to show, v dismissed, L impression.
 */
public class m0_2 {

    public m0_2(int classId) {
    }

    public void A() {
    }

    public void D() {
    }

    public void F() {
    }

    public void L() {
    }

    public void onAdClicked() {
    }

    public void u() {
    }

    public void v() {
    }

    public void w(Q0.j_2 error) {
    }

    public void x(Q0.AdError error) {
    }
}
