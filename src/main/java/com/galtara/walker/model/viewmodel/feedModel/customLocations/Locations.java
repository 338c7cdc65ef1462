package com.galtara.walker.model.viewmodel.feedModel.customLocations;

/**
 * One of the walker's custom feed locations; nothing reads its fields yet.
 */
public class Locations {
}
