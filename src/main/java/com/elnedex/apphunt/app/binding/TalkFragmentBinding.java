package com.elnedex.apphunt.app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.TalkEntry;

/**
 * Concrete binding with no separate subclass: a FrameLayout root that includes talk_data.
 */
public class TalkFragmentBinding extends android.a.j {

    /**
     * Two slots: root at 0 and the included talk data at 1.
     */
    private static final android.a.j.b_2 sIncludes = new android.a.j.b_2(2);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes.a(0,
                new String[] { "talk_data" },
                new int[] { 1 },
                new int[] { R.layout.talk_data });
        sViewsWithIds = null;
    }

    public final TalkDataBinding talkData;
    private Boolean mFlag;
    private TalkEntry mTalk;
    private long mDirtyFlags = -1;
    private final android.widget.FrameLayout mRoot;
    public TalkFragmentBinding(android.a.d bindingComponent, View view) {
        // Unlike the impl classes, super runs before the bindings array is built, with one local
        // field.
        super(bindingComponent, view, 1);
        final Object[] bindings = a(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.talkData = (TalkDataBinding) bindings[1];
        b(this.talkData);
        a(view);
        i();
    }

    public void setTalk(TalkEntry talk) {
        this.mTalk = talk;
        synchronized(this) {
            // Bits: 0x2 talk, 0x4 flag, 0x8 set by i().
            mDirtyFlags |= 0x2L;
        }
        a(12);
        super.f();
    }

    @Override
    protected void c() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step keeps bits set concurrently for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TalkEntry talk = mTalk;
        Boolean flag = mFlag;
        // 0xc = 0x4 | 0x8: the voted flag is pushed when its bit is set or on the first pass, null
        // included.
        if ((dirtyFlags & 0xcL) != 0) {
            // expression variable = flag
            talkData.setVoted(flag);
        }
        // 0xa = 0x2 | 0x8: the talk is pushed after setTalk or on the first pass.
        if ((dirtyFlags & 0xaL) != 0) {
            // expression variable = talk
            talkData.setTalk(talk);
        }
        a(talkData);
    }
    @Override
    public boolean d() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (talkData.d()) {
            return true;
        }
        return false;
    }

    public void i() {
        synchronized(this) {
                // Assignment drops pending 0x2 or 0x4; 0x8 alone still selects both blocks.
                mDirtyFlags = 0x8L;
        }
        talkData.i();
        f();
    }
    public static TalkFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.a.e.a());
    }
    public static TalkFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.a.d bindingComponent) {
        return (TalkFragmentBinding)android.a.e.a(inflater, com.elnedex.apphunt.app.R.layout.fragment_talk, root, attachToRoot, bindingComponent);
    }
    public static TalkFragmentBinding bind(View view, android.a.d bindingComponent) {
        // Only a root tagged "layout/fragment_talk_0" is accepted. Any other tag, including null,
        // throws before construction.
        if (!"layout/fragment_talk_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TalkFragmentBinding(bindingComponent, view);
    }
    public TalkEntry getTalk() {
        return this.mTalk;
    }
}
