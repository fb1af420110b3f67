/*
 * YouTube account screen contract that receives subscription data, a one-time token response and
 * channel data. Two web-sourced calls, one of them named for disconnecting, also pass subscription
 * data.
 */
package listeners;

import com.tornevo.core.model.ChannelDataResponse;
import com.tornevo.core.model.CustomResponse;
import com.tornevo.core.model.YoutubeSubsciptionData;

public interface YoutubeAccountView extends BaseView
{
    void getYoutubeSubscriptionData(YoutubeSubsciptionData data);
    void getYoutubeOneTimeoken(CustomResponse customResponse);
    void youtubeApidata(ChannelDataResponse data);
    void youtubeApidataFromWeb(YoutubeSubsciptionData data);
    void youtubeApidataFromWebDisconnect(YoutubeSubsciptionData youtubeData);
}
