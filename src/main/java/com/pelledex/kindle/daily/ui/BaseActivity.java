/*
 * Applies the user's saved color theme before the activity is created, and makes the toolbar home
 * button act as back navigation. onCreate calls onPreCreate, which reads the stored Theme and sets
 * the matching style. Subclasses get the themed window as long as they call super.onCreate.
 */
package com.pelledex.kindle.daily.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.pelledex.kindle.daily.R;
import com.pelledex.kindle.daily.utils.PreferenceManager;
import com.pelledex.kindle.daily.utils.Theme;

public class BaseActivity extends AppCompatActivity {

    /**
     * Maps each Theme value to its style resource; a value with no case falls back to BlueTheme
     * through the default branch.
     */
    protected void onPreCreate() {
        Theme currentTheme = PreferenceManager.getCurrentTheme(this);
        switch (currentTheme) {
            case Blue:
                setTheme(R.style.BlueTheme);
                break;
            case Green:
                setTheme(R.style.GreenTheme);
                break;
            case Red:
                setTheme(R.style.RedTheme);
                break;
            case Indigo:
                setTheme(R.style.IndigoTheme);
                break;
            case BlueGrey:
                setTheme(R.style.BlueGreyTheme);
                break;
            case Black:
                setTheme(R.style.BlackTheme);
                break;
            case Orange:
                setTheme(R.style.OrangeTheme);
                break;
            case Purple:
                setTheme(R.style.PurpleTheme);
                break;
            case Pink:
                setTheme(R.style.PinkTheme);
                break;
            default:
                setTheme(R.style.BlueTheme);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme has to run before super.onCreate so that the window and any views inflated
        // during creation use the chosen style.
        onPreCreate();
        super.onCreate(savedInstanceState);
    }

    public Context getContext() {
        return this;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            // The home (up) button behaves like the back key; every other item is left to the
            // superclass.
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
