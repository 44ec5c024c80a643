/*
 * Turns taps and long presses on RecyclerView items and their child views into callbacks that
 * carry the RecyclerView, the item position, the view type and the entity. Each created item view
 * is tagged with a fixed id and given this adapter as its click and long-click listener. On an
 * event, the code climbs from the pressed view to that tagged view, reads its adapter position,
 * and looks up the entity and the view type. Callbacks come from two sources: plain listener
 * fields set through setters, and annotated methods of one object that setClickListener scans and
 * that are then called by reflection with an argument list chosen by their parameter count.
 */
package com.alnetor.social.platform.widget.recycler.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.alnetor.social.platform.callback.IFiveParamCallBack;
import com.alnetor.social.platform.callback.IFourParamCallBack;
import com.alnetor.social.platform.utils.CollectionUtils;
import com.alnetor.social.platform.utils.CompatUtils;
import com.alnetor.social.platform.utils.ReflectUtils;
import com.alnetor.social.platform.widget.recycler.RecyclerHolder;
import com.alnetor.social.platform.widget.recycler.annotation.RecyclerItemChildClick;
import com.alnetor.social.platform.widget.recycler.annotation.RecyclerItemChildLongClick;
import com.alnetor.social.platform.widget.recycler.annotation.RecyclerItemClick;
import com.alnetor.social.platform.widget.recycler.annotation.RecyclerItemLongClick;
import com.welreria.social.R;

import java.lang.reflect.Method;
import java.util.Set;

/**
 * 基于{@link RecyclerDiffAdapter}扩展，对Item所有View做点击事件与长按事件处理
 */
public abstract class RecyclerListenerAdapter<Entity> extends RecyclerDiffAdapter<Entity> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Receives whole-item clicks only, since long presses never reach it. It is called before the
     * annotated item-click methods.
     */
    private IFourParamCallBack<View, Integer, Integer, Entity> mItemClickListener; //Item点击事件监听
    /**
     * Receives child clicks only when no annotated child-click method ran for that press.
     */
    private IFiveParamCallBack<View, Integer, Integer, Integer, Entity> mChildClickListener; //Item下的子View点击事件监听

    /**
     * Target object on which the cached annotated methods are invoked. It is set and scanned by
     * setClickListener and nulled by clearCache.
     */
    private Object mClickMethodObject;
    /**
     * The four sets stay null until the first setClickListener call and are rebuilt from scratch
     * on each call, so a later call replaces earlier registrations rather than merging with them.
     */
    private Set<Method> mItemClickMethods;
    private Set<Method> mItemLongClickMethods;
    private Set<Method> mChildClickMethods;
    private Set<Method> mChildLongClickMethods;

    public void setItemClickListener(IFourParamCallBack<View, Integer, Integer, Entity> listener) {
        mItemClickListener = listener;
    }

    public void setChildClickListener(IFiveParamCallBack<View, Integer, Integer, Integer, Entity> listener) {
        mChildClickListener = listener;
    }

    /**
     * 绑定Activity对象以使用注解方式快捷注册
     */
    public final void setClickListener(Activity activity) {
        // The cast selects the Object overload; without it the call would resolve to this same
        // method and recurse.
        setClickListener((Object) activity);
    }

    /**
     * 绑定Fragment对象以使用注解方式快捷注册
     */
    public final void setClickListener(Fragment fragment) {
        setClickListener((Object) fragment);
    }

    /**
     * 在{@link RecyclerListenerAdapter}对象指定被注解函数的调用对象，用于更加快捷的绑定点击事件。<br/>
     * <p>被注解的方法参数个数与对应的形参顺序要求如下：</p>
     * <pre>
     *    被注解的Item事件{@link RecyclerItemClick}与{@link RecyclerItemLongClick}：<br/>
     *    4个参数：RecyclerView、Item的索引、Item类型、Item数据 <br/>
     *    3个参数：Item的索引、Item类型、Item数据 <br/>
     *
     *    被注解的Item子View事件{@link RecyclerItemChildClick}与{@link RecyclerItemChildLongClick}：<br/>
     *    6个参数：RecyclerView、被点击的子View、子View的id、Item的索引、Item类型、Item数据 <br/>
     *    5个参数：RecyclerView、子View的id、Item的索引、Item类型、Item数据 <br/>
     *    4个参数：子View的id、Item的索引、Item类型、Item数据 <br/>
     * </pre>
     *
     */
    public void setClickListener(Object clickListener) {
        // The argument must not be null, because its class is read below.
        mClickMethodObject = clickListener;

        mItemClickMethods = CollectionUtils.createSet();
        mItemLongClickMethods = CollectionUtils.createSet();
        mChildClickMethods = CollectionUtils.createSet();
        mChildLongClickMethods = CollectionUtils.createSet();

        // getDeclaredMethods returns only methods declared on the object's own class, so annotated
        // methods inherited from a superclass are not picked up.
        Class<?> cls = mClickMethodObject.getClass();
        for (Method method : cls.getDeclaredMethods()) {
            // The else-if chain puts a method in exactly one set. If a method carries several of
            // these annotations, the first match wins, in the order child click, item click, child
            // long click, item long click. Parameter counts are not checked here; methods with an
            // unsupported count are skipped at dispatch time.
            if (CompatUtils.getMethodDeclaredAnnotation(method, RecyclerItemChildClick.class) != null) {
                /*Item子View的点击事件*/
                addChildListenerToCache(mChildClickMethods, method);
            } else if (CompatUtils.getMethodDeclaredAnnotation(method, RecyclerItemClick.class) != null) {
                /*Item点击事件*/
                addItemListenerToCache(mItemClickMethods, method);
            } else if (CompatUtils.getMethodDeclaredAnnotation(method, RecyclerItemChildLongClick.class) != null) {
                /*Item子View的长按事件*/
                addChildListenerToCache(mChildLongClickMethods, method);
            } else if (CompatUtils.getMethodDeclaredAnnotation(method, RecyclerItemLongClick.class) != null) {
                /*Item长按事件*/
                addItemListenerToCache(mItemLongClickMethods, method);
            }
        }
    }

    private void addChildListenerToCache(Set<Method> cacheSet, Method method) {
        cacheSet.add(method);
    }

    private void addItemListenerToCache(Set<Method> cacheSet, Method method) {
        cacheSet.add(method);
    }

    @Override
    public final RecyclerHolder<Entity> onCreatedViewHolder(ViewGroup parent, int viewType) {
        // The method is final so every holder passes through onConvertViewCreate; subclasses build
        // their holders in onCreateHolder instead.
        RecyclerHolder<Entity> holder = onCreateHolder(parent, viewType);
        View itemView = holder.itemView;
        onConvertViewCreate(itemView, viewType);
        return holder;
    }

    /**
     * Item生成View之后的处理，用于注册点击事件监听器
     */
    public void onConvertViewCreate(View itemView, int viewType) {
        // This id is what findItemView climbs to, and what the click handlers compare against to
        // tell an item press from a child press, so an override must keep it, for example by
        // calling super. Child views get no listener here: a subclass must register this adapter
        // on them for child callbacks to fire, and their own ids become the reported child id.
        itemView.setId(R.id.social_platform_rv_list_item);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int vId = v.getId();
        /*首先定位到子View所在的Item的View*/
        View itemView = findItemView(v);
        /*根据Item的View定位出索引*/
        int itemPosition = getItemPosition(itemView);
        // Rejects positions outside the data, such as the negative value RecyclerView reports
        // while an item has no adapter position. For example, with 10 items, a position of 10 or
        // -1 ends here with no callback. The early return still calls the exit hook, so enter and
        // exit stay paired.
        if (itemPosition < 0 || getItemCount() <= itemPosition) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        /*定位到索引就意味着可以拿到数据*/
        Entity entity = getItem(itemPosition);
        /*最后获取Item类型*/
        int viewType = getItemViewType(itemPosition);

        // The item view's parent, passed to callbacks as the RecyclerView argument.
        View realRecycleView = findRecyclerByChild(itemView);
        // Item and child presses are told apart only by id, so a child view must not reuse the
        // item id. For a child press, the plain listener runs only when notifyCacheChildListener
        // returns false, that is, when no annotated method with a supported parameter count was
        // invoked.
        if (vId == R.id.social_platform_rv_list_item) {
            /*被点击View的ID是Item的ID，说明点击的是Item整个View*/
            /*点击监听使用简单的成员变量进行监听器绑定*/
            if (mItemClickListener != null) {
                mItemClickListener.callBack(realRecycleView, itemPosition, viewType, entity);
            }
            /*点击监听使用注解函数进行监听器绑定*/
            notifyCacheItemListener(mItemClickMethods, realRecycleView, v, itemPosition, viewType, entity);
        } else {
            /*Item下的某些子View被点击*/
            /*点击监听使用注解函数进行监听器绑定，说明该会比简单的成员变量进行监听器绑定优先级高*/
            if (!notifyCacheChildListener(mChildClickMethods, realRecycleView, v, vId, itemPosition, viewType, entity)) {
                /*点击监听使用最简单的成员变量进行监听器绑定*/
                if (mChildClickListener != null) { mChildClickListener.callBack(realRecycleView, vId, itemPosition, viewType, entity); }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onLongClick(View v) {
        NBSActionInstrumentation.onLongClickEventEnter(v, this);
        // Long presses reach only the annotated methods. A false result leaves the press
        // unconsumed.
        boolean isSuccess = false;
        int vId = v.getId();
        /*首先定位到子View所在的Item的View*/
        View itemView = findItemView(v);
        /*根据Item的View定位出索引*/
        int itemPosition = getItemPosition(itemView);
        if (itemPosition < 0 || getItemCount() <= itemPosition) {
            NBSActionInstrumentation.onLongClickEventExit();
            return isSuccess;
        }
        /*定位到索引就意味着可以拿到数据*/
        Entity entity = getItem(itemPosition);
        /*最后获取Item类型*/
        int viewType = getItemViewType(itemPosition);

        View realRecycleView = findRecyclerByChild(itemView);
        // isSuccess becomes true only when at least one annotated method was invoked.
        if (vId == R.id.social_platform_rv_list_item) {
            /*被长按View的ID是Item的ID，说明长按的是Item整个View*/
            isSuccess = notifyCacheItemListener(mItemLongClickMethods, realRecycleView, v, itemPosition, viewType, entity);
        } else {
            /*Item下的某些子View被长按*/
            isSuccess = notifyCacheChildListener(mChildLongClickMethods, realRecycleView, v, vId, itemPosition, viewType, entity);
        }
        NBSActionInstrumentation.onLongClickEventExit();
        return isSuccess;
    }

    protected int getItemPosition(View itemView) {
        // Assumes the view's layout params are RecyclerView.LayoutParams, which holds for views
        // attached as RecyclerView children.
        return ((RecyclerView.LayoutParams) itemView.getLayoutParams()).getViewAdapterPosition();
    }

    /**
     * @param toMethods 被注解修饰过的函数集合
     * @param rcView RecyclerView
     * @param clickView 用户点击的View
     * @param itemPosition 被点击View所在Item的索引
     * @param viewType 被点击View所在Item索引所对应的Item类型
     * @param entity 被点击View隶属Item的数据
     */
    private boolean notifyCacheItemListener(Set<Method> toMethods, View rcView, View clickView, int itemPosition, int viewType, Entity entity) {
        // Each cached method is called on its own, and a method whose parameter count is neither 4
        // nor 3 is skipped silently. For example, at position 2 with type 0, a method taking 3
        // parameters gets (2, 0, entity) and one taking 5 gets no call. Returns true if any method
        // was invoked.
        boolean isSuccess = false;
        if (CollectionUtils.isEmpty(toMethods)) { return isSuccess; }
        Object[] params = null;
        for (Method method : toMethods) {
            if (method != null) {
                int methodParamsCount = method.getParameterTypes().length;
                if (methodParamsCount == ITEM_LISTENER_PARAMS_COUNT) {
                    /*参数有RecyclerView、Item位置、Item类型、Item数据*/
                    params = new Object[]{rcView, itemPosition, viewType, entity};
                } else if (methodParamsCount == ITEM_LISTENER_PARAMS_CURTAIL_COUNT) {
                    /*参数有Item位置、Item类型、Item数据*/
                    params = new Object[]{itemPosition, viewType, entity};
                } else {
                    continue;
                }
                ReflectUtils.invokeMethod(method, mClickMethodObject, params);
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    /**
     * @param toMethods 被注解修饰过的函数集合
     * @param rcView RecyclerView
     * @param clickView 用户点击的View
     * @param clickViewId 被点击View的id
     * @param itemPosition 被点击View所在Item的索引
     * @param viewType 被点击View所在Item索引所对应的Item类型
     * @param entity 被点击View隶属Item的数据
     */
    private boolean notifyCacheChildListener(Set<Method> toMethods, View rcView, View clickView, int clickViewId, int itemPosition, int viewType, Entity entity) {
        // Uses the same scheme with counts of 6, 5 and 4. For example, a method with 5 parameters
        // receives (rcView, childId, position, type, entity), without the child View itself, and
        // any other count is skipped.
        boolean isSuccess = false;
        if (CollectionUtils.isEmpty(toMethods)) { return isSuccess; }
        Object[] params = null;
        for (Method method : toMethods) {
            if (method != null) {
                int methodParamsCount = method.getParameterTypes().length;
                if (methodParamsCount == CHILD_LISTENER_PARAMS_COUNT) {
                    /*参数有RecyclerView、被点击的子View、子View的id、Item位置、Item类型、Item数据*/
                    params = new Object[]{rcView, clickView, clickViewId, itemPosition, viewType, entity};
                } else if (methodParamsCount == CHILD_LISTENER_PARAMS_CURTAIL_COUNT) {
                    /*参数有RecyclerView、子View的id、Item位置、Item类型、Item数据*/
                    params = new Object[]{rcView, clickViewId, itemPosition, viewType, entity};
                } else if (methodParamsCount == CHILD_LISTENER_PARAMS_CURTAIL2_COUNT) {
                    /*参数有子View的id、Item位置、Item类型、Item数据*/
                    params = new Object[]{clickViewId, itemPosition, viewType, entity};
                } else {
                    continue;
                }
                ReflectUtils.invokeMethod(method, mClickMethodObject, params);
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    /**
     * 从本View开始往上遍历，直到找到指定id的View
     */
    protected View findAssignView(View currentView, int assignViewId) {
        // Precondition: the start view or one of its ancestors must carry the id. The loop checks
        // the start view first, then walks upward through getParent with no other stop.
        View targetParentView = currentView;
        while (targetParentView.getId() != assignViewId) {
            targetParentView = (View) targetParentView.getParent();
        }
        return targetParentView;
    }

    protected View findItemView(View clickChildView) {
        return findAssignView(clickChildView, R.id.social_platform_rv_list_item);
    }

    protected View findViewAssignParent(View currentView, int assignParentViewId) {
        View targetView = findAssignView(currentView, assignParentViewId);
        // Returns the parent of the first matching view, for example the RecyclerView that holds
        // an item view.
        return (View) targetView.getParent();
    }

    protected View findRecyclerByChild(View findIn) {
        return findViewAssignParent(findIn, R.id.social_platform_rv_list_item);
    }

    protected abstract RecyclerHolder<Entity> onCreateHolder(ViewGroup parent, int viewType);

    protected Object getClickMethodObject() {
        return mClickMethodObject;
    }

    @Override
    public void clearCache() {
        // The parent cache is cleared first. After this, setClickListener and the setters must be
        // called again for callbacks to fire.
        super.clearCache();
        mItemClickListener = null;
        mChildClickListener = null;
        mClickMethodObject = null;
        if (mItemClickMethods != null) {
            mItemClickMethods.clear();
            mItemClickMethods = null;
        }
        if (mChildClickMethods != null) {
            mChildClickMethods.clear();
            mChildClickMethods = null;
        }
        if (mItemLongClickMethods != null) {
            mItemLongClickMethods.clear();
            mItemLongClickMethods = null;
        }
        if (mChildLongClickMethods != null) {
            mChildLongClickMethods.clear();
            mChildLongClickMethods = null;
        }
    }

    /**
     * Parameter counts recognised at dispatch: item methods take 4 or 3 and child methods take 6,
     * 5 or 4, matching the argument arrays built in the two notify methods.
     */
    private static final int ITEM_LISTENER_PARAMS_COUNT  = 4;
    private static final int ITEM_LISTENER_PARAMS_CURTAIL_COUNT  = 3;
    private static final int CHILD_LISTENER_PARAMS_COUNT = 6;
    private static final int CHILD_LISTENER_PARAMS_CURTAIL_COUNT = 5;
    private static final int CHILD_LISTENER_PARAMS_CURTAIL2_COUNT = 4;
}
