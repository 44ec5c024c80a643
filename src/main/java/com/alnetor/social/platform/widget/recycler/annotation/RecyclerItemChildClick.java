package com.alnetor.social.platform.widget.recycler.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于注解RecyclerView下的Item视图的子View的点击事件
 *
 * 被注解函数的形参顺序与对应类型如下所示，支持6个、5个或4个参数：
 * 6个参数：RecyclerView、被点击的子View（View类型）、被点击子View的id（int类型）、Item的索引（int类型）、Item类型（int类型）、数据（Entity类型）
 * 5个参数：RecyclerView、被点击子View的id、Item的索引、Item类型、数据
 * 4个参数：被点击子View的id、Item的索引、Item类型、数据
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface RecyclerItemChildClick {
}
