/*
 * Carries one new-vehicle listing: raw values such as prices, stock counts and dates,
 * pre-formatted display strings kept beside them, and its configuration and picture lists. Almost
 * every member is a plain getter or setter. The IVehicle overrides map the shared interface onto
 * these fields: getCoverPic returns cover, getBrand, getSeries and getModel return the vehicle
 * fields, getPrice returns referencePrice, getFormatePrice returns formatReferencePrice, and
 * getType always returns VEHICLE_NEW. No formatted string is computed from its raw value here, so
 * whoever fills the object must set both. getBrandAndSeries is the only derived value, and it is
 * rebuilt on every call.
 */
package com.zenderex.carbarn.bean;

import com.zenderex.carbarn.bean.enums.VehicleType;
import com.zenderex.carbarn.bean.obj.IVehicle;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class VehicleNewVo implements IVehicle, IShareContent {
    private Long vehicleId;
    private String vehicleCountry;//: 车系国籍 （国产合资进口与进口）
    private String vehicleBrand;//: 品牌名称
    private String vehicleSeries;//: 车系名称
    private String vehicleModel;//: 车型
    private String vehicleGearbox;//: 变速箱（自动手动）
    private String standard;//: 车型标准（中东版/美版等）
    private String outerColor;
    private String innerColor;
    private String state;//: 库存状态（在途/库存）
    private Date createTime;//: 发布时间
    /**
     * Recommended sale price; getPrice returns this field, not dealerPrice or buyingPrice.
     */
    private BigDecimal referencePrice;//: 推荐售价
    private BigDecimal buyingPrice;//: 采购价格
    private BigDecimal dealerPrice;//: 经销商价格
    private BigDecimal deposit;//: 定金
    /**
     * totalStock and soldStock are Integer objects and stay null until set, unlike the int
     * counters further down.
     */
    private Integer totalStock;//: 总库存
    private String cover;//: 首图
    /**
     * Returned as the stored list itself by getVehiclePics, so it may be null and changes made by
     * callers show through.
     */
    private List<VehiclePic> vehiclePics;
    /**
     * Exposed through the overridden getSrc.
     */
    private String src;

    private String vehicleLevel;
    private BigDecimal orderAmount;
    /**
     * Display text for orderAmount; it is set separately and not derived from the amount.
     */
    private String formatedOrderAmount;
    private String formatedOrderAmountTenThousand;

    /**
     * Display strings for createTime and trackTime, filled in by whoever builds the object.
     */
    private String formatedCreateTime;
    private String formatedTrackTime;
    private Date trackTime;//收藏时间


    private Integer soldStock;//: 已销库存
    private String vehicleNo;

    private BigDecimal guidancePrice;
    private String formatedGuidancePrice;



    /**
     * Configuration entries for this listing, returned and stored by reference.
     */
    private List<VehicleNewAllocVo> vehicleNewAlloc;//: 车辆配置

    /**
     * Share content required by IShareContent, read and written through the overridden accessors.
     */
    private ShareObject shareVo;

    private boolean attributed;

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getFormatedOrderAmount() {
        return formatedOrderAmount;
    }

    public void setFormatedOrderAmount(String formatedOrderAmount) {
        this.formatedOrderAmount = formatedOrderAmount;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getGoodsFromUrl() {
        return goodsFromUrl;
    }

    public void setGoodsFromUrl(String goodsFromUrl) {
        this.goodsFromUrl = goodsFromUrl;
    }

    //用于显示新车商品来源的url链接
    private String goodsFromUrl;

    @Override
    public ShareObject getShareVo() {
        return shareVo;
    }

    @Override
    public void setShareVo(ShareObject shareVo) {
        this.shareVo = shareVo;
    }

    public void setAttributed(boolean attributed) {
        this.attributed = attributed;
    }

    public boolean isAttributed() {
        return attributed;
    }

    @Override
    public String getSrc() {
        return src;
    }

    /**
     * Both setCollect and setIsCollect write this one field, so a mapper may use either setter
     * name.
     */
    private boolean isCollect;//是否收藏
    private boolean parallelImport;//是否平行进口

    private boolean selected;

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    /**
     * Alias of setCollect with the same effect.
     */
    public void setIsCollect(boolean collect) {
        isCollect = collect;
    }

    public boolean isParallelImport() {
        return parallelImport;
    }

    public void setParallelImport(boolean parallelImport) {
        this.parallelImport = parallelImport;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getFormatedCreateTime() {
        return formatedCreateTime;
    }

    public void setFormatedCreateTime(String formatedCreateTime) {
        this.formatedCreateTime = formatedCreateTime;
    }

    public String getFormatedTrackTime() {
        return formatedTrackTime;
    }

    public void setFormatedTrackTime(String formatedTrackTime) {
        this.formatedTrackTime = formatedTrackTime;
    }

    public Date getTrackTime() {
        return trackTime;
    }

    public void setTrackTime(Date trackTime) {
        this.trackTime = trackTime;
    }

    /**
     * Display text for vehicleGearbox, kept apart from the raw gearbox string.
     */
    private String formatVehicleGearbox;//: 变速箱（自动手动）

    public String getFormatVehicleGearbox() {
        return formatVehicleGearbox;
    }

    public void setFormatVehicleGearbox(String formatVehicleGearbox) {
        this.formatVehicleGearbox = formatVehicleGearbox;
    }

    public BigDecimal getGuidancePrice() {
        return guidancePrice;
    }

    public void setGuidancePrice(BigDecimal guidancePrice) {
        this.guidancePrice = guidancePrice;
    }

    public String getFormatedGuidancePrice() {
        return formatedGuidancePrice;
    }

    public void setFormatedGuidancePrice(String formatedGuidancePrice) {
        this.formatedGuidancePrice = formatedGuidancePrice;
    }

    /**
     * These counters are primitive ints, so they read as 0 when never set rather than null.
     */
    private int	allocNum	;//	sale_alloc表库存，余量
    private int	soldNum	;//	sale_alloc表成交量
    private int	surplusNum	;//	sale_alloc表爆单量
    /**
     * Formatted retail price; there is no matching raw field in this class.
     */
    public String getFormatRetailPrice() {
        return formatRetailPrice;
    }

    public void setFormatRetailPrice(String formatRetailPrice) {
        this.formatRetailPrice = formatRetailPrice;
    }


    private String formatRetailPrice;

    public int getAllocNum() {
        return allocNum;
    }

    public void setAllocNum(int allocNum) {
        this.allocNum = allocNum;
    }

    public int getSoldNum() {
        return soldNum;
    }

    public void setSoldNum(int soldNum) {
        this.soldNum = soldNum;
    }

    public int getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(int surplusNum) {
        this.surplusNum = surplusNum;
    }

    /**
     * Concatenates brand and series with no separator and stores the result in brandAndSeries, so
     * a value given to setBrandAndSeries is overwritten on the next call. For example, brand "A"
     * and series "B" give "AB". Because Java string concatenation turns null into "null", a null
     * brand with series "X" gives "nullX".
     */
    public String getBrandAndSeries() {
        brandAndSeries = getVehicleBrand()+getVehicleSeries();
        return brandAndSeries;
    }


    public String getFormatBuyingPrice() {
        return formatBuyingPrice;
    }

    public String getFormatDealerPrice() {
        return formatDealerPrice;
    }

    public String getFormatReferencePrice() {
        return formatReferencePrice;
    }

    public String getFormatState() {
        return formatState;
    }

    public void setFormatBuyingPrice(String formatBuyingPrice) {
        this.formatBuyingPrice = formatBuyingPrice;
    }

    public void setFormatDealerPrice(String formatDealerPrice) {
        this.formatDealerPrice = formatDealerPrice;
    }

    public void setFormatReferencePrice(String formatReferencePrice) {
        this.formatReferencePrice = formatReferencePrice;
    }

    public void setFormatState(String formatState) {
        this.formatState = formatState;
    }

    private String formatBuyingPrice;
    private String formatDealerPrice;
    /**
     * Returned by getFormatePrice as well as getFormatReferencePrice, so the IVehicle display
     * price is this string.
     */
    private String formatReferencePrice;
    private String formatState;

    public String getOuterColor() {
        return this.outerColor;
    }

    public void setOuterColor(String outerColor) {
        this.outerColor = outerColor;
    }

    public String getInnerColor() {
        return this.innerColor;
    }

    public void setInnerColor(String innerColor) {
        this.innerColor = innerColor;
    }

    public BigDecimal getDealerPrice() {
        return dealerPrice;
    }

    public void setDealerPrice(BigDecimal dealerPrice) {
        this.dealerPrice = dealerPrice;
    }

    public String getVehicleLevel() {
        return vehicleLevel;
    }

    public void setVehicleLevel(String vehicleLevel) {
        this.vehicleLevel = vehicleLevel;
    }

    public Integer getSoldStock() {
        return soldStock;
    }

    public void setSoldStock(Integer soldStock) {
        this.soldStock = soldStock;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public String getVehicleGearbox() {
        return vehicleGearbox;
    }

    public void setVehicleGearbox(String vehicleGearbox) {
        this.vehicleGearbox = vehicleGearbox;
    }

    public BigDecimal getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(BigDecimal referencePrice) {
        this.referencePrice = referencePrice;
    }

    public BigDecimal getBuyingPrice() {
        return buyingPrice;
    }

    public void setBuyingPrice(BigDecimal buyingPrice) {
        this.buyingPrice = buyingPrice;
    }

    public String getVehicleSeries() {
        return vehicleSeries;
    }

    public void setVehicleSeries(String vehicleSeries) {
        this.vehicleSeries = vehicleSeries;
    }

    public String getVehicleModel() {
        return this.vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public BigDecimal getDeposit() {
        return deposit;
    }

    public void setDeposit(BigDecimal deposit) {
        this.deposit = deposit;
    }

    public Integer getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(Integer totalStock) {
        this.totalStock = totalStock;
    }

    @Override
    public Long getVehicleId() {
        return vehicleId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Reads the same cover field as getCover, so setCover changes both. The separate conver field
     * does not affect it.
     */
    @Override
    public String getCoverPic() {
        return cover;
    }

    @Override
    public String getBrand() {
        return vehicleBrand;
    }

    @Override
    public String getSeries() {
        return vehicleSeries;
    }

    @Override
    public String getModel() {
        return vehicleModel;
    }

    /**
     * Maps the interface price to referencePrice, which pairs it with formatReferencePrice in
     * getFormatePrice.
     */
    @Override
    public BigDecimal getPrice() {
        return referencePrice;
    }

    private String brandAndSeries;

    @Override
    public String getFormatePrice() {
        return formatReferencePrice;
    }

    /**
     * Constant type tag, so callers holding an IVehicle can tell this class apart by type.
     */
    @Override
    public VehicleType getType() {
        return VehicleType.VEHICLE_NEW;
    }

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleCountry() {
        return vehicleCountry;
    }

    public void setVehicleCountry(String vehicleCountry) {
        this.vehicleCountry = vehicleCountry;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public List<VehiclePic> getVehiclePics() {
        return vehiclePics;
    }

    public void setVehiclePics(List<VehiclePic> vehiclePics) {
        this.vehiclePics = vehiclePics;
    }

    public List<VehicleNewAllocVo> getVehicleNewAlloc() {
        return vehicleNewAlloc;
    }

    public void setVehicleNewAlloc(List<VehicleNewAllocVo> vehicleNewAlloc) {
        this.vehicleNewAlloc = vehicleNewAlloc;
    }

    /**
     * Level object held apart from the vehicleLevel string; setting one does not update the other.
     */
    private VehicleLevel level;

    public VehicleLevel getLevel() {
        return level;
    }

    public void setLevel(VehicleLevel level) {
        this.level = level;
    }

    public void setConver(String conver) {
        this.conver = conver;
    }

    /**
     * Any value set here lasts only until getBrandAndSeries is next called, because that getter
     * recomputes the field.
     */
    public void setBrandAndSeries(String brandAndSeries) {
        this.brandAndSeries = brandAndSeries;
    }

    public String getConver() {
        return conver;
    }

    /**
     * A distinct field from cover and is not returned by getCover or getCoverPic.
     */
    private String conver;

    public String getOptional() {
        return optional;
    }

    public void setOptional(String optional) {
        this.optional = optional;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    private String optional;
}
