// Stand-in for the picker library com.bigkoo.pickerview (not served): hands the caller its own inflated layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
