/*
 * Carries an access token, room name, and video start and end strings.
 */
package com.galtara.walker.model

data class DatInfo(
  val access_token: String,
  val video_created_at: String,
  val video_ends_at: String,
  val room_name: String
)
