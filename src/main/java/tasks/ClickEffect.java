package tasks;

import android.view.View;

public class ClickEffect {

    // Gets a click once the click helper's press effect has run.
    public interface Observer {
        void onClickEnabled(View view);
    }
}
