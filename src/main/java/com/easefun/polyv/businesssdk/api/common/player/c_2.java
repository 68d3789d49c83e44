package com.easefun.polyv.businesssdk.api.common.player;

import android.view.View;

import io.reactivex.functions.Consumer;

final class c_2 implements Consumer<Object> {

    final PolyvBaseVideoView b;
    final View a;

    c_2(PolyvBaseVideoView videoView, final View view) {
        this.b = videoView;
        this.a = view;
    }

    @Override
    public final void accept(Object o) {
        // The emitted item is ignored; every emission just makes the view visible.
        a.setVisibility(View.VISIBLE);
    }

}
