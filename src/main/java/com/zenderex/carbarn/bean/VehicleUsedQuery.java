/*
 * Holds the filter and sort choices for a used-vehicle search and turns them into request
 * parameters. Callers set any subset of fields through the setters, then call one of the two
 * createServiceParams methods. One builds and returns a new AsyncRequestParams; the other writes
 * into a RequestParams the caller supplies. Both add a key only for a field that is set, so a
 * fresh query adds no keys at all.
 */
package com.zenderex.carbarn.bean;

import com.ralletor.frame.net.RequestParams;
import com.ralletor.frame.net.async.AsyncRequestParams;
import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.bean.enums.PriceType;
import com.zenderex.carbarn.bean.enums.VehicleGearbox;
import com.zenderex.carbarn.bean.enums.VehicleSource;
import com.zenderex.carbarn.bean.enums.VehicleUsedOrder;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Every field starts null, and null means that filter is left out. The setters store values as
 * given and never check that a min is below its max.
 */
public class VehicleUsedQuery implements Serializable {

	/**
	 * Sent under the key vehicleGearbox as the enum object itself, not through name() as priceType
	 * is.
	 */
	private VehicleGearbox gearbox;
	/**
	 * Builds a new parameter set from the current fields. Keys and conditions must stay identical
	 * to the RequestParams overload below, or the two request paths send different filters for the
	 * same query.
	 */
	public AsyncRequestParams createServiceParams() {
		AsyncRequestParams map = new AsyncRequestParams();
		// priceType goes out as the constant's name() string rather than the enum object.
		if (getPriceType() != null) {
			map.put("priceType", getPriceType().name());
		}
		if (getMinPrice() != null) {
			map.put("minPrice", getMinPrice());
		}
		if (getMaxPrice() != null) {
			map.put("maxPrice", getMaxPrice());
		}
		if (getMinCarAge() != null) {
			map.put("minCarAge", getMinCarAge());
		}
		if (getMaxCarAge() != null) {
			map.put("maxCarAge", getMaxCarAge());
		}
		if (getMinMileage() != null) {
			map.put("minMileage", getMinMileage());
		}
		if (getMaxMileage() != null) {
			map.put("maxMileage", getMaxMileage());
		}
		if (getMinEngineSize() != null) {
			map.put("minEngineSize", getMinEngineSize());
		}
		if (getMaxEngineSize() != null) {
			map.put("maxEngineSize", getMaxEngineSize());
		}
		if (getSrc() != null) {
			map.put("src", getSrc());
		}
		if (getGearbox() != null) {
			map.put("vehicleGearbox", getGearbox());
		}
		// One order value expands into two keys, the sort field from order() and the direction
		// from ascending(), so both are sent together or neither is.
		if (getOrder() != null) {
			map.put("order", getOrder().order());
			map.put("ascending", getOrder().ascending());
		}
		// String filters use StringUtils.notEmpty instead of a null check, so a value that check
		// rejects adds no key even though the field is set.
		if(StringUtils.notEmpty(getBrandOrSeries())) {
			map.put("brandOrSeries", getBrandOrSeries());
		}
		// The field brandName is sent as vehicleBrand and series as vehicleSeries, while
		// brandOrSeries above keeps its own key.
		if(StringUtils.notEmpty(getBrandName())) {
			map.put("vehicleBrand", getBrandName());
		}
		if(StringUtils.notEmpty(getSeries())) {
			map.put("vehicleSeries", getSeries());
		}
		if(StringUtils.notEmpty(getRegion())) {
			map.put("region", getRegion());
		}
		return map;
	}

    /**
     * Same mapping as the method above, but it fills a map the caller creates and passes in, and
     * returns nothing.
     */
    public void createServiceParams(RequestParams map) {
        if(getPriceType() != null) {
            map.put("priceType", getPriceType().name());
        }
        if (getMinPrice() != null) {
            map.put("minPrice", getMinPrice());
        }
        if (getMaxPrice() != null) {
            map.put("maxPrice", getMaxPrice());
        }
        if (getMinCarAge() != null) {
            map.put("minCarAge", getMinCarAge());
        }
        if (getMaxCarAge() != null) {
            map.put("maxCarAge",getMaxCarAge());
        }
        if (getMinMileage() != null) {
            map.put("minMileage",getMinMileage());
        }
        if (getMaxMileage() != null) {
            map.put("maxMileage", getMaxMileage());
        }
        if (getMinEngineSize() != null) {
            map.put("minEngineSize", getMinEngineSize());
        }
        if (getMaxEngineSize() != null) {
            map.put("maxEngineSize", getMaxEngineSize());
        }
        if(getSrc() != null) {
            map.put("src", getSrc());
        }
        if(getGearbox() != null) {
            map.put("vehicleGearbox", getGearbox());
        }
        if(getOrder() != null) {
            map.put("order", getOrder().order());
            map.put("ascending", getOrder().ascending());
        }

        if(StringUtils.notEmpty(getBrandOrSeries())) {
            map.put("brandOrSeries", getBrandOrSeries());
        }
        if(StringUtils.notEmpty(getBrandName())) {
            map.put("vehicleBrand", getBrandName());
        }
        if(StringUtils.notEmpty(getSeries())) {
            map.put("vehicleSeries", getSeries());
        }
        if(StringUtils.notEmpty(getRegion())) {
            map.put("region", getRegion());
        }
    }

	public void setGearbox(VehicleGearbox gearbox) {
		this.gearbox = gearbox;
	}
	public VehicleGearbox getGearbox() {
		return gearbox;
	}

	private String brandName;
	private String series;
	public String getBrandName() {
		return brandName;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public String getSeries() {
		return series;
	}
	public void setSeries(String series) {
		this.series = series;
	}

	/**
	 * A single enum value carries both the sort field and the direction, and createServiceParams
	 * splits it into two keys.
	 */
	private VehicleUsedOrder order;
	public VehicleUsedOrder getOrder() {
		return order;
	}
	public void setOrder(VehicleUsedOrder order) {
		this.order = order;
	}

	private PriceType priceType;
	
	public PriceType getPriceType() {
		return priceType;
	}
	public void setPriceType(PriceType priceType) {
		this.priceType = priceType;
	}
	
	private VehicleSource src;
	public VehicleSource getSrc() {
		return src;
	}
	public void setSrc(VehicleSource src) {
		this.src = src;
	}
	
	/**
	 * Prices are BigDecimal, while car age and mileage are Integer and engine size is Float. Each
	 * is put into the map as that object, with no conversion.
	 */
	private BigDecimal minPrice;

	public BigDecimal getMinPrice() {
		return minPrice;
	}
	public void setMinPrice(BigDecimal minPrice) {
		this.minPrice = minPrice;
	}
	
	private Integer minCarAge;
	public Integer getMinCarAge() {
		return minCarAge;
	}
	public void setMinCarAge(Integer minCarAge) {
		this.minCarAge = minCarAge;
	}
	
	private Integer maxCarAge;
	public Integer getMaxCarAge() {
		return maxCarAge;
	}
	public void setMaxCarAge(Integer maxCarAge) {
		this.maxCarAge = maxCarAge;
	}
	
	private Integer minMileage;

	public Integer getMinMileage() {
		return minMileage;
	}
	public void setMinMileage(Integer minMileage) {
		this.minMileage = minMileage;
	}
	
	private Integer maxMileage;

	public Integer getMaxMileage() {
		return maxMileage;
	}
	public void setMaxMileage(Integer maxMileage) {
		this.maxMileage = maxMileage;
	}

	private Float minEngineSize;
	
	public Float getMinEngineSize() {
		return minEngineSize;
	}

	public void setMinEngineSize(Float minEngineSize) {
		this.minEngineSize = minEngineSize;
	}

	private Float maxEngineSize;
	
	public Float getMaxEngineSize() {
		return maxEngineSize;
	}
	
	public void setMaxEngineSize(Float maxEngineSize) {
		this.maxEngineSize = maxEngineSize;
	}
	
	private BigDecimal maxPrice;

	public BigDecimal getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(BigDecimal maxPrice) {
		this.maxPrice = maxPrice;
	}
	
	/**
	 * Sent as brandOrSeries, apart from the separate brandName and series filters.
	 */
	private String brandOrSeries;
	public String getBrandOrSeries() {
		return brandOrSeries;
	}
	public void setBrandOrSeries(String brandOrSeries) {
		this.brandOrSeries = brandOrSeries;
	}

    /**
     * Like the other string filters, it is skipped unless StringUtils.notEmpty accepts it.
     */
    private String region;
    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
