// Stand-in for the AppCompatActivity base of SettingsActivity.
package ui;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
