/*
 * Turns teenager mode on or off with a password for the set-password screen. type comes from the
 * launching intent, and the view uses it for its title in onStart. openTeenagerSet and
 * closeTeenagerSet send the user id and password through TeenagerSetLoader or TeenagerCloseLoader.
 * setTeenagerResult and closeTeenagerSuccess then tell the view to switch the main module to 1 or
 * 0.
 */
package com.ralrorex.dingding.module.teenager.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.user.TeenagerSet;
import com.ralrorex.dingding.model.loader.TeenagerCloseLoader;
import com.ralrorex.dingding.model.loader.TeenagerSetLoader;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.teenager.view.IViewTeenagersSetPwd;
import com.google.gson.JsonObject;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.Random;

public class TeenagersSetPresenter extends ProgressPresenter<IViewTeenagersSetPwd> {

    /**
     * Stays 0 when the intent has no extras or no "type" entry.
     */
    public int type;

    public TeenagersSetPresenter(AppCompatActivity context, @NonNull IViewTeenagersSetPwd view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            type = intent.getIntExtra("type", 0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {
        // Runs each time the screen starts, so the title is set again after the user returns to
        // it.
        getView().setTitleContent(type);
    }



    public void openTeenagerSet(String pwd){
        Bundle bundle = new Bundle();
        JsonObject object = new JsonObject();
        object.addProperty("userId",Integer.valueOf(UserCache.userId));
        object.addProperty("teensPwd",pwd);
        bundle.putString("data",object.toString());
        Random random = new Random(1000);
        int id = random.nextInt();
        // The fixed seed gives a constant id: restarted, so a second try sends its password.
        restartLoader(id, bundle, new TeenagerSetLoader(getContext(), this));
    }

    /**
     * A null result does nothing. Otherwise the user first leaves any live room, and then the view
     * is switched with 1.
     */
    public void setTeenagerResult(TeenagerSet set){
        if (set != null){
            if (NewRoomManager.getInstance().isLive()) {
                NewRoomManager.getInstance().quitRoom();
            }
            getView().updateMainMoudel(1);
        }
    }

    /**
     * The id matches openTeenagerSet's, so a close request restarted while an open request is
     * running replaces that loader.
     */
    public void closeTeenagerSet(String pwd){
        Bundle bundle = new Bundle();
        JsonObject object = new JsonObject();
        object.addProperty("userId",Integer.valueOf(UserCache.userId));
        object.addProperty("teensPwd",pwd);
        bundle.putString("data",object.toString());
        Random random = new Random(1000);
        int id = random.nextInt();
        // Shares the constant id with openTeenagerSet; restarted, so a retry after a wrong password
        // is sent.
        restartLoader(id, bundle, new TeenagerCloseLoader(getContext(), this));
    }

    /**
     * Counterpart of setTeenagerResult: it switches the view with 0 and leaves rooms alone.
     */
    public void closeTeenagerSuccess(){
        getView().updateMainMoudel(0);
    }
}
