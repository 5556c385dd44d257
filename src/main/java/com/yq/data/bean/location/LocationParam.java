package com.yq.data.bean.location;

//定位信息 接口
public class LocationParam{
    /**
     * Coordinates are held as strings, not numbers, next to the address text.
     */
    public String detailAddress;// ?: string,详细位置
    public String latitude;// ?: string,纬度
    public String longitude;// ?: string,经度
}
