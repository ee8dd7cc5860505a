package com.lanmetro.prophet.common.base;

/**
 * Marker for the Model interfaces of the contracts.
 */
public interface BaseModel {
}
