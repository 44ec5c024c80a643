package com.alnetor.social.platform.widget.recycler.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于注解RecyclerView下的Item视图的长按事件
 *
 * 被注解函数的形参顺序与对应类型如下所示，支持4个或3个参数：
 * 4个参数：RecyclerView、Item的索引（int类型）、Item类型（int类型）、数据（Entity类型）
 * 3个参数：Item的索引、Item类型、数据
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface RecyclerItemLongClick {
}
