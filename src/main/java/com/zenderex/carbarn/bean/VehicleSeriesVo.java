/*
 * A vehicle series, flattened together with its brand's name and logo and a cover picture. A list
 * row can therefore be drawn from this one object without a separate brand lookup.
 */
package com.zenderex.carbarn.bean;

import java.io.Serializable;

/**
 * 车系, with the brand it belongs to.
 */
public class VehicleSeriesVo implements Serializable {

    /**
     * A primitive long, so a missing seriesId reads as 0.
     */
    private long seriesId;
    private String seriesName;
    private String brandName;
    private String brandLogo;
    private String coverPic;

    public long getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(long seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }
}
