/*
 * Immutable value pairing coordinates with naming, sponsor and host strings.
 */
package co.valmera.app.data.model.antmedia

data class URLInfo(val lat:Double,val lon:Double,val name:String,val country:String,val cc:String,val sponsor:String,val host:String)
