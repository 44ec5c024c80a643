/*
 * Carries a weather-tip payload: an image URL, tip text and an integer flag, which isTip reads as
 * a boolean.
 */
package com.welreria.vehicle.main.bean.remoteresponse.carcontrol.carinfo;

import com.google.gson.annotations.SerializedName;
import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

import java.io.Serializable;

public class VehicleWeatherTipsResponse extends BaseResponseBean<VehicleWeatherTipsResponse.Data> {

	public static final class Data implements Serializable, IKeepBean {

		/**
		 * Gson's SerializedName maps the JSON key picurl onto this camel-case field.
		 */
		@SerializedName("picurl")
		private String     picUrl;
		private String     tipContent;
		private int isTip;

		public String getPicUrl() {
			return picUrl;
		}

		public String getTipContent() {
			return tipContent;
		}

		/**
		 * Any nonzero value counts as true, so 1 and -1 both give true and only 0 gives false;
		 * there is no getter for the raw int.
		 */
		public boolean isTip() {
			return isTip != 0;
		}

		public void setIsTip(int isTip) {
			this.isTip = isTip;
		}

		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}

		public void setTipContent(String tipContent) {
			this.tipContent = tipContent;
		}
	}
}
