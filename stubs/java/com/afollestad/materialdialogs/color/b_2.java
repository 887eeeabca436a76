// Stand-in for the colour chooser dialog under its shortened name (not served): a row of colour
// swatches; a pick calls the hosting activity back and closes.
package com.afollestad.materialdialogs.color;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class b_2 extends DialogFragment {
    private static final int[] COLORS = {0xFFF44336, 0xFF4CAF50, 0xFF2196F3, 0xFFFFC107, 0xFF9C27B0};

    public interface b_3 {
        void a(b_2 dialog, int color);
    }

    public static b_2 show(FragmentActivity activity, int title) {
        b_2 dialog = new b_2();
        Bundle args = new Bundle();
        args.putInt("title", title);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "color_chooser");
        return dialog;
    }

    /** The title string resource it was made with. */
    public int a() {
        return getArguments().getInt("title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(a());
        LinearLayout swatches = new LinearLayout(getContext());
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (final int color : COLORS) {
            View swatch = new View(getContext());
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    ((b_3) getActivity()).a(b_2.this, color);
                }
            });
            swatches.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        return swatches;
    }
}
