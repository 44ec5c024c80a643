package com.welreria.vehicle.manual.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.manual.model.vo.ManualBook;

import java.util.List;

/**
 * Reply of the owner's books: one manual book per bound car.
 */
public class ManualBookListResponse extends BaseResponseBean<List<ManualBook>> {
}
