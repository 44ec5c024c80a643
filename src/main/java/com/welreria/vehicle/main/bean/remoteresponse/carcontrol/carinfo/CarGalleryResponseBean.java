/*
 * Carries a vehicle gallery payload: one Data object with a shooting time, a source code and a
 * list of PhotoInfo entries. Each PhotoInfo holds a type string and an image URL. getDirection
 * turns the type into a display label.
 */
package com.welreria.vehicle.main.bean.remoteresponse.carcontrol.carinfo;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.io.Serializable;
import java.util.List;

public class CarGalleryResponseBean extends BaseResponseBean<CarGalleryResponseBean.Data> {

	public static final class Data implements Serializable, IKeepBean {

		/**
		 * 拍摄时间
		 */
		private long shooting_time;
		/**
		 * 车辆图片来源
		 */
		private int source;
		private List<PhotoInfo> vehicle_photos;

		public long getShooting_time() {
			return shooting_time;
		}

		public int getSource() {
			return source;
		}

		/**
		 * Returns the held list itself, not a copy, so changes made through it change this bean;
		 * it is null if the list was never set.
		 */
		public List<PhotoInfo> getVehicle_photos() {
			return vehicle_photos;
		}

		public void setShooting_time(long shooting_time) {
			this.shooting_time = shooting_time;
		}

		public void setSource(int source) {
			this.source = source;
		}

		public void setVehicle_photos(List<PhotoInfo> vehicle_photos) {
			this.vehicle_photos = vehicle_photos;
		}

	}

	public static final class PhotoInfo implements Serializable, IKeepBean {

		/**
		 * Marked transient, so Java serialization leaves it out; it is filled in only when
		 * getDirection runs or setDirection is called.
		 */
		private transient String direction;

		public static final transient  String TYPE_OVERVIEW = "overview";
		public static final transient  String TYPE_FRONT    = "front";
		public static final transient String TYPE_BACK     = "back";
		public static final transient String TYPE_LEFT     = "left";
		public static final transient String TYPE_RIGHT    = "right";
		/**
		 * 类型 overview:总览 front:前 back:后 left:左 right:右
		 */
		private String type;
		/**
		 * 图片URL
		 */
		private String url;

		/**
		 * Recomputes direction from type on each call, so the type overrides any value given to
		 * setDirection. type must be non-null, because equals is called on it. A type such as
		 * "top" matches no branch, so the earlier value (from setDirection, a previous call, or
		 * null) is returned unchanged.
		 */
		public String getDirection() {
			if (type.equals(TYPE_OVERVIEW)){
				direction = "总览";
			} else if (type.equals(TYPE_FRONT)){
				direction = "前";
			} else if (type.equals(TYPE_BACK)){
				direction = "后";
			} else if (type.equals(TYPE_LEFT)){
				direction = "左";
			} else if (type.equals(TYPE_RIGHT)){
				direction = "右";
			}
			return direction;
		}

		public String getType() {
			return type;
		}

		public String getUrl() {
			return url;
		}


		public void setDirection(String direction) {
			this.direction = direction;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setUrl(String url) {
			this.url = url;
		}

	}
}
