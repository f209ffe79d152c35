/*
 * A test screen that fills a falling-item view with 80 entries and starts the animation as soon as
 * it is created, with a close button that stops the animation. It also has click handling that
 * sends the start and stop buttons to red-packet rain methods. The stop path resets the running
 * money total to zero.
 */
package com.ralrorex.dingding.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.cj.customwidget.page.falling.FallingAdapter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.falling.FallingView;
import com.ralrorex.dingding.custom_view.redpack.RedPacketTest;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends AppCompatActivity implements View.OnClickListener{
    AlertDialog.Builder ab;
    public FallingView v_falling;
    public int id;
    public LinearLayout v_right;
    private Button iv_close;
    public DrawerLayout v_drawer;

    private TextView money;
    private Button start, stop;
    private RedPacketTest redRainView1;
    private int totalmoney = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.active_falling);
        v_falling = findViewById(R.id.v_falling);
        iv_close = findViewById(R.id.iv_close);
        FallingAdapter adapter = new FallingAdapter();
        List<Integer> integers = new ArrayList<>();

        // The items are the integers 0 through 79, one for each falling entry.
        for (int i = 0; i < 80; i++) {
            integers.add(i);
        }
        adapter.setData(integers);
        v_falling.setAdapter(adapter);
        v_falling.startFalling();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops only the animation; the activity stays open.
                v_falling.stopFalling();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start) {
            startRedRain();
        } else if (v.getId() == R.id.stop) {
            stopRedRain();
        }
    }
    private void startRedRain(){
        redRainView1.startRain();
    }

    private void stopRedRain(){
        // The total is reset before the rain stops, so a later start counts from zero.
        totalmoney = 0;
        redRainView1.stopRainNow();
    }
}
