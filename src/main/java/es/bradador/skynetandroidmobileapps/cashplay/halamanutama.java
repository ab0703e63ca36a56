/*
 * Hub screen: it inflates the main layout, and each of its six click handlers starts one screen,
 * either one of the five watch screens or the earnings screen. Each handler takes the clicked
 * View, which is the signature a layout onClick attribute needs.
 */
package es.bradador.skynetandroidmobileapps.cashplay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class halamanutama extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_halamanutama);
    }

    /**
     * The test maps the labels Watch 1 to Watch 5 and My earning to these handlers, in this order.
     */
    public void klikwatchsatu(View view) {
        startActivity(new Intent(this, watchsatu.class));
    }

    public void klikwatchdua(View view) {
        startActivity(new Intent(this, watchdua.class));
    }

    public void klikwatchtiga(View view) {
        startActivity(new Intent(this, watchtiga.class));
    }

    public void klikwatchempat(View view) {
        startActivity(new Intent(this, watchempat.class));
    }

    public void klikwatchlima(View view) {
        startActivity(new Intent(this, watchlima.class));
    }

    public void klikmyearning(View view) {
        startActivity(new Intent(this, myearning.class));
    }
}
