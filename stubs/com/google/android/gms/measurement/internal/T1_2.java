// Stands in for a GMS measurement class under its R8 name: S().p().a(s) logs s, kept in messages.
package com.google.android.gms.measurement.internal;

import java.util.ArrayList;
import java.util.List;

public class T1_2 {
    public final List<String> messages = new ArrayList<>();

    public T1_2 S() {
        return this;
    }

    public T1_2 p() {
        return this;
    }

    public void a(String message) {
        messages.add(message);
    }
}
