/*
 * Reads the saved coin total from the private "cashplay" preferences and shows it with its
 * whole-dollar value; its button opens the payment screen.
 */
package es.bradador.skynetandroidmobileapps.cashplay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class myearning extends AppCompatActivity {
    int CoinAmount;
    int usd;
    TextView coints;
    TextView money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myearning);
        coints = (TextView) findViewById(R.id.points);
        money = (TextView) findViewById(R.id.results);

        SharedPreferences preferences = getSharedPreferences("cashplay",
                Context.MODE_PRIVATE);
        // A device that never saved a total reads 0, so the screen shows 0 points and 0 USD.
        CoinAmount = preferences.getInt("CoinAmount", 0);

        coints.setText("POINTS : " + CoinAmount);
        // Integer division at 2000 points a dollar drops the remainder: 4500 gives 2, and 1999
        // gives 0.
        usd = CoinAmount / 2000;
        money.setText("USD : " + usd);
    }

    public void klikgetpayment(View view) {
        startActivity(new Intent(getApplicationContext(), myearningdua.class));
    }
}
