/*
 * Sends a collect or cancel-collect request for a vehicle, and the collect flag decides which of
 * the two UserService calls is used. The public collect and cancleCollect methods store the
 * vehicle type, ids and mode in fields and then call request. request creates the matching service
 * on first use around the render behavior captured in initService, and sends the first stored id.
 * recycle releases both services and the render behavior and clears the stored arguments.
 */
package com.zenderex.carbarn.ui.main.vehicle.behavior;

import android.content.Context;

import com.zenderex.carbarn.bean.enums.VehicleType;
import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.service.UserService;

public class VehicleCollectBehavior extends PostServiceBehavior {

    /**
     * Chooses the service that request uses; every public entry point sets it before calling
     * request.
     */
    boolean                                    collect = true;
    Long[]                                     mVehicleIds;
    VehicleType                                mVehicleType;

    UserService.Collect                        collectService;
    UserService.CancleCollect                  cancleCollectService;

    /**
     * Captured in initService and passed to whichever service request creates.
     */
    StubRenderBehavior                         mRenderBehavior;

    public VehicleCollectBehavior() {
    }

    public VehicleCollectBehavior(Context context) {
        super(context);
    }

    @Override
    protected BaseApiService initService(StubRenderBehavior renderBehavior) {
        this.mRenderBehavior = renderBehavior;
        return null;
    }

    /**
     * Sets the response handle first, then delegates to the three-argument collect.
     */
    public void collect(Context context, StubRenderBehavior.ResponseHandle responseHandle, VehicleType vehicleType, Long vehicleId) {
        setResponseHandle(responseHandle);
        this.collect(context, vehicleType, vehicleId);
    }

    public void collect(Context context, VehicleType vehicleType, Long vehicleId) {
        this.mVehicleType = vehicleType;
        // Wrapped in a one-element array so request can read index 0 the same way in both modes.
        this.mVehicleIds = new Long[]{vehicleId};
        this.collect = true;
        this.request(context);
    }


    public void cancleCollect(Context context, StubRenderBehavior.ResponseHandle responseHandle, VehicleType vehicleType, Long... vehicleIds) {
        setResponseHandle(responseHandle);
        this.cancleCollect(context, vehicleType, vehicleIds);
    }

    public void cancleCollect(Context context, VehicleType vehicleType, Long... vehicleId) {
        this.mVehicleType = vehicleType;
        this.mVehicleIds = vehicleId;
        this.collect = false;
        this.request(context);
    }

    @Override
    public void request(Context context) {
        if (collect) {
            // Created on first use and reused until recycle.
            if (collectService == null) {
                collectService = new UserService.Collect(mRenderBehavior);
            }
            collectService.request(context, mVehicleIds[0], mVehicleType);
        } else {
            if (cancleCollectService == null) {
                cancleCollectService = new UserService.CancleCollect(mRenderBehavior);
            }
            cancleCollectService.request(context, mVehicleIds[0], mVehicleType);
        }
    }

    @Override
    public void recycle() {
        if (collectService != null) {
            collectService.recycle();
            collectService = null;
        }

        if (cancleCollectService != null) {
            cancleCollectService.recycle();
            cancleCollectService = null;
        }

        // Both services hold this render behavior, so it is released after them.
        if (mRenderBehavior != null) {
            mRenderBehavior.recycle();
            mRenderBehavior = null;
        }
        mVehicleIds = null;
        mVehicleType = null;
        super.recycle();
    }
}
