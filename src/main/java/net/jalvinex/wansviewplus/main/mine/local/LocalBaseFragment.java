package net.jalvinex.wansviewplus.main.mine.local;

import net.jalvinex.wansviewplus.main.application.WVFragment;

/**
 * A page of the local history: it loads its items and lets the host screen drive the edit mode
 * (select all or none, delete the checked items, leave edit mode).
 */
public abstract class LocalBaseFragment extends WVFragment {

    public abstract void loadData();

    public abstract void setEdit();

    public abstract void selectAll();

    public abstract void unSelectAll();

    public abstract void cancelEdit();

    public abstract void delete();
}
