package com.daimajia.swipe.implments;

import android.widget.BaseAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Tracks which positions are open. In Single mode only field mOpenPosition counts, with INVALID_POSITION (-1) meaning none. In
 * Multiple mode set mOpenPositions holds every open position.
 */
public abstract class SwipeItemMangerImpl implements com.daimajia.swipe.interfaces.SwipeItemMangerInterface{
    public final int INVALID_POSITION=-1;
    protected int mOpenPosition=INVALID_POSITION;
    protected Set<Integer> mOpenPositions=new HashSet<Integer>();
    protected Set<SwipeLayout> mShownLayouts = new HashSet<SwipeLayout>();
    private com.daimajia.swipe.util.Attributes.Mode mode = com.daimajia.swipe.util.Attributes.Mode.Single;

    protected RecyclerView.Adapter mRecyclerAdapter;
    protected BaseAdapter mBaseAdapter;

    /**
     * Rejects a null adapter and any adapter not implementing com.daimajia.swipe.interfaces.SwipeAdapterInterface.
     */
    public SwipeItemMangerImpl(RecyclerView.Adapter adapter){
        if(adapter == null){
            throw new IllegalArgumentException("Adapter can not be null");
        }

        if (!(adapter instanceof com.daimajia.swipe.interfaces.SwipeAdapterInterface)){
            throw new IllegalArgumentException("adapter should implement the SwipeAdapterInterface");
        }

        mRecyclerAdapter = adapter;
    }

    /**
     * Asks mBaseAdapter first, then mRecyclerAdapter, and returns -1 when neither is set.
     */
    public int getSwipeLayoutId(int position){
        if(mBaseAdapter != null){
            return ((com.daimajia.swipe.interfaces.SwipeAdapterInterface)mBaseAdapter).getSwipeLayoutResourceId(position);
        }
        if(mRecyclerAdapter != null){
            return ((com.daimajia.swipe.interfaces.SwipeAdapterInterface)mRecyclerAdapter).getSwipeLayoutResourceId(position);
        }
        return -1;
    }

    public void closeAllExcept(SwipeLayout layout){
        for(SwipeLayout s:mShownLayouts){
            if(s!=layout)
                s.close();
        }
    }

    /**
     * Answers from mOpenPositions in Multiple mode and from mOpenPosition otherwise. In Single mode, mOpenPosition at -1 matches no
     * position other than -1.
     */
    public boolean isOpen(int position) {
        if(mode == com.daimajia.swipe.util.Attributes.Mode.Multiple){
            return mOpenPositions.contains( position);
        }else{
            return mOpenPosition == position;
        }

    }



    class OnLayoutListener implements SwipeLayout.OnLayout {
        private int position;
        OnLayoutListener(int position){
            this.position=position;
        }
        /**
         * Lets a recycled row listener be moved to a new position without creating a new object.
         */
        public void setPosition(int p){position=p;}

        @Override
        public void onLayout(SwipeLayout layout) {
            if(SwipeItemMangerImpl.this.isOpen(position)){
                layout.open(false, false);
            }else{
                layout.close(false, false);
            };
        }
    }

    class SwipeMemory extends com.daimajia.swipe.SimpleSwipeListener {

        private int position;

        SwipeMemory(int position){
            this.position = position;
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if(SwipeItemMangerImpl.this.mode == com.daimajia.swipe.util.Attributes.Mode.Multiple){
                SwipeItemMangerImpl.this.mOpenPositions.remove(position);
            }else{
                // Clears mOpenPosition to INVALID_POSITION whatever position this listener holds.
                SwipeItemMangerImpl.this.mOpenPosition = INVALID_POSITION;
            }
        }

        @Override
        public void onStartOpen(SwipeLayout layout) {
            if(SwipeItemMangerImpl.this.mode == com.daimajia.swipe.util.Attributes.Mode.Single){
                SwipeItemMangerImpl.this.closeAllExcept(layout);
            }
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            // The set ignores a duplicate add, so reopening an open position changes nothing.
            if(SwipeItemMangerImpl.this.mode == com.daimajia.swipe.util.Attributes.Mode.Multiple){
                SwipeItemMangerImpl.this.mOpenPositions.add(position);
            }else{
                // closeAllExcept(layout) runs over the other tracked layouts before mOpenPosition records this position.
                SwipeItemMangerImpl.this.closeAllExcept(layout);
                SwipeItemMangerImpl.this.mOpenPosition = position;
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     *  Helper class that keeps the listeners together with their position.
     */
    class ValueBox{
        SwipeMemory swipeMemory;
        OnLayoutListener onLayoutListener;
        int position;

        ValueBox(int pos, SwipeMemory swipeListener, OnLayoutListener stateListener){
            this.swipeMemory=swipeListener;
            this.onLayoutListener=stateListener;
            this.position=pos;
        }
    }
}
