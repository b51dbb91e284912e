// Stand-in for the vendors' OAID service (absent here): answers with an id made for this run.
package com.oaid;

import android.content.Context;

import java.util.UUID;

public class MiitHelper {
    private final a_2 listener;

    public MiitHelper(a_2 listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context context) {
        listener.a(UUID.randomUUID().toString());
    }

    public interface a_2 {
        void a(String ids);
    }
}
