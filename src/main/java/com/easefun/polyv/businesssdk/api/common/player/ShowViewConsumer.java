package com.easefun.polyv.businesssdk.api.common.player;

import android.view.View;

import io.reactivex.functions.Consumer;

final class ShowViewConsumer implements Consumer<Object> {

    final PolyvBaseVideoView videoView;
    final View view;

    ShowViewConsumer(PolyvBaseVideoView videoView, final View view) {
        this.videoView = videoView;
        this.view = view;
    }

    @Override
    public final void accept(Object o) {
        // The emitted item is ignored; every emission just makes the view visible.
        view.setVisibility(View.VISIBLE);
    }

}
