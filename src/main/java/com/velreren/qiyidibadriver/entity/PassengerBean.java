package com.velreren.qiyidibadriver.entity;

/**
 * Element type of ArrivedDockActivity's passengerBeens list, which that screen declares but never
 * fills or reads (its passenger rows are OrderBean.ResultBean), so it carries no fields.
 */
public class PassengerBean {
}
