package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the server's music/ endpoints: the songs of each category (type "1" to "3") with
 * their audio and lyric files, and each user's play list. Tables: music, playlists.
 */
class MusicApi {

    static void register(ServerStub s) {
        s.on("music/selectMusicListByPage", c -> {
            String me = c.userOrNull() == null ? null : c.userId();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject music : s.where("music", "type", c.str("type"))) {
                JsonObject v = music.deepCopy();
                v.addProperty("collect", s.first("playlists", "musicId", ServerStub.str(music, "id"), "customerId", me) != null);
                rows.add(v);
            }
            return s.page(rows, c, "list");
        });

        // the play list of the category (all with no type): its own id, the song's in musicId
        s.on("music/selectMusicPlayListByUserId", c -> {
            String type = c.str("type");
            JsonArray list = new JsonArray();
            for (JsonObject row : s.where("playlists", "customerId", c.userId())) {
                JsonObject music = s.find("music", "id", ServerStub.str(row, "musicId"));
                if (type.isEmpty() || type.equals(ServerStub.str(music, "type"))) {
                    JsonObject v = music.deepCopy();
                    v.addProperty("id", ServerStub.str(row, "id"));
                    v.addProperty("musicId", ServerStub.str(music, "id"));
                    v.addProperty("collect", true);
                    list.add(v);
                }
            }
            return list;
        });

        s.on("music/addMusicPlaylist", c -> {
            String me = c.userId();
            s.need("music", c.str("musicId"), "音乐不存在");
            s.mark("playlists", "musicId", c.str("musicId"), me, true, "已在播放列表中");
            c.msg = "收藏成功";
            return null;
        });

        s.on("music/deleteMusicPlaylistById", c -> {
            s.mark("playlists", "musicId", c.str("musicId"), c.userId(), false, "不在播放列表中");
            c.msg = "已取消收藏";
            return null;
        });
    }
}
