/*
 * Sends the password that turns teenager mode on from the forgot-password screen. openTeenagerSet
 * puts the user id and the password in a JSON string under the bundle key "data". It hands that
 * bundle to a TeenagerSetLoader started through initLoader.
 */
package com.ralrorex.dingding.module.teenager.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.loader.TeenagerSetLoader;
import com.ralrorex.dingding.module.teenager.view.IViewTeenagersForgetPwd;
import com.google.gson.JsonObject;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.Random;

public class TeenagersForgetPresenter extends ProgressPresenter<IViewTeenagersForgetPwd> {

    public TeenagersForgetPresenter(AppCompatActivity context, @NonNull IViewTeenagersForgetPwd view) {
        super(context, view);
    }

    /**
     * This screen reads no intent extras.
     */
    @Override
    public void doGetArgsFromIntent(Intent intent) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {
    }


    public void openTeenagerSet(String pwd){
        Bundle bundle = new Bundle();
        JsonObject object = new JsonObject();
        // Integer.valueOf makes userId a JSON number. With userId 42 and pwd "1234", the data
        // string is {"userId":42,"teensPwd":"1234"}.
        object.addProperty("userId", Integer.valueOf(UserCache.userId));
        object.addProperty("teensPwd", pwd);
        bundle.putString("data", object.toString());
        // An unseeded Random gives a different id on each call, so repeated calls use a new
        // loader id.
        Random random = new Random();
        int id = random.nextInt();
        initLoader(id, bundle, new TeenagerSetLoader(getContext(), this));
    }
}
