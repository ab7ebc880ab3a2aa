package com.teltero.hwc.model;

/**
 * producer transportation agreement response
 */

public class GetProducerTransportationAgreementResponseResponse extends BaseUserAgreementResponse {
}
