/*
 * Shared string keys for values kept in preferences; BaseModel, for example, saves its read map
 * under _PREF_NEAREST_READ_MAP.
 */
package com.teltero.hwc.interfaces;

public interface PrefKeys {
  String _PREF_NAME_USER = "user";
  String _PREF_USERNAME = "username";
  String _PREF_PASSWORD = "password";
  String _PREF_PASSWORD_ASTER = "password_aster";
  String _PREF_TYPE = "type";
  String _PREF_SESSION = "session";
  String _PREF_USER_OBJECT = "user_object";
  String _GET_SCORE_RESP = "get_score_resp";
  String _PREF_GET_PARAMETERS = "get_parameters_response";
  String _PREF_TRANSPORTATION_AGREEMENT = "get_transportation_agreement_response";
  String _PREF_SESSION_CODE = "session_code";
  /**
   * The string values, not the constant names, are what gets stored, so changing a value such as
   * this one leaves data saved under the old key unreachable.
   */
  String _PREF_TENDERS_READ_MAP = "_PREF_TENDERS_READ_MAP";
  String _PREF_NEAREST_READ_MAP = "_PREF_NEAREST_READ_MAP";
  String _PREF_WAITING_GAME_OBJECTS = "_PREF_WAITING_GAME_OBJECTS";
  String _PREF_PUSH_ID = "_PREF_PUSH_ID";
  String _PREF_EXTRA_STATUS = "extraStatus";
  String _PREF_IS_VEHICLE_FORM_COMPLETED = "isVehicleFormCompleted";
  String _PREF_IS_USER_TYPE_FIVE = "userTypeIsFive";
  String _PUSHAPPS_NOTIFICATION_OFF = "_PUSHAPPS_NOTIFICATION_OFF";
}
