// Stand-in for GSYVideoPlayer (not served): names the ijk decoder; the stand-in always plays with the platform MediaPlayer.
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {
}
