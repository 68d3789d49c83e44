package com.daimajia.swipe.a;

import android.widget.BaseAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Tracks which positions are open. In Single mode only field b counts, with -1 meaning none. In
 * Multiple mode set c holds every open position.
 */
public abstract class b_2 implements com.daimajia.swipe.interfaces.SwipeItemMangerInterface{
    public final int a=-1;
    protected int b=-1;
    protected Set<Integer> c=new HashSet<Integer>();
    protected Set<SwipeLayout> d = new HashSet<SwipeLayout>();
    private com.daimajia.swipe.util.Attributes.Mode g = com.daimajia.swipe.util.Attributes.Mode.Single;

    protected RecyclerView.Adapter f;
    protected BaseAdapter e;

    /**
     * Rejects a null adapter and any adapter not implementing com.daimajia.swipe.interfaces.SwipeAdapterInterface.
     */
    public b_2(RecyclerView.Adapter adapter){
        if(adapter == null){
            throw new IllegalArgumentException("Adapter can not be null");
        }

        if (!(adapter instanceof com.daimajia.swipe.interfaces.SwipeAdapterInterface)){
            throw new IllegalArgumentException("adapter should implement the SwipeAdapterInterface");
        }

        f = adapter;
    }

    /**
     * Asks e first, then f, and returns -1 when neither is set.
     */
    public int a(int position){
        if(e != null){
            return ((com.daimajia.swipe.interfaces.SwipeAdapterInterface)e).getSwipeLayoutResourceId(position);
        }
        if(f != null){
            return ((com.daimajia.swipe.interfaces.SwipeAdapterInterface)f).getSwipeLayoutResourceId(position);
        }
        return -1;
    }

    public void a(SwipeLayout layout){
        for(SwipeLayout s:d){
            if(s!=layout)
                s.close();
        }
    }

    /**
     * Answers from c in Multiple mode and from b otherwise. In Single mode, b at -1 matches no
     * position other than -1.
     */
    public boolean b(int position) {
        if(g == com.daimajia.swipe.util.Attributes.Mode.Multiple){
            return c.contains( position);
        }else{
            return b == position;
        }

    }



    class a_2 implements SwipeLayout.OnLayout {
        private int b;
        a_2(int position){
            this.b=position;
        }
        /**
         * Lets a recycled row listener be moved to a new position without creating a new object.
         */
        public void a(int p){b=p;}

        @Override
        public void onLayout(SwipeLayout layout) {
            if(b_2.this.b(b)){
                layout.open(false, false);
            }else{
                layout.close(false, false);
            };
        }
    }

    class b_3 extends com.daimajia.swipe.SimpleSwipeListener {

        private int b;

        b_3(int position){
            this.b = position;
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if(b_2.this.g == com.daimajia.swipe.util.Attributes.Mode.Multiple){
                b_2.this.c.remove(b);
            }else{
                // Clears b to -1 whatever position this listener holds.
                b_2.this.b = -1;
            }
        }

        @Override
        public void onStartOpen(SwipeLayout layout) {
            if(b_2.this.g == com.daimajia.swipe.util.Attributes.Mode.Single){
                b_2.this.a(layout);
            }
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            // The set ignores a duplicate add, so reopening an open position changes nothing.
            if(b_2.this.g == com.daimajia.swipe.util.Attributes.Mode.Multiple){
                b_2.this.c.add(b);
            }else{
                // a(layout) runs over the other tracked layouts before b records this position.
                b_2.this.a(layout);
                b_2.this.b = b;
            }
        }

        public void a(int position) {
            this.b = position;
        }
    }

    /**
     *  Helper class that keeps the listeners together with their position.
     */
    class c_2{
        b_3 b;
        a_2 a;
        int c;

        c_2(int pos, b_3 swipeListener, a_2 stateListener){
            this.b=swipeListener;
            this.a=stateListener;
            this.c=pos;
        }
    }
}
