// Vote side of the backend stand-in: the options a user votes for are kept, so a post's vote, asked for again, shows
// them as the user's and counts them. Everything else is answered from the data files.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * submitVote (a JSON body: {@code businessId}, {@code voteId}, {@code voteOptionIds}) keeps the vote under its post's
 * {@code businessId}; getVoteDetail for that post (its query's {@code businessId}) answers its data file with the kept
 * vote as {@code voteRecord} and one more vote on each chosen option and on the vote's count of voters.
 */
public final class VoteHandler {

    static final String PREFIX = "/api/moments/vote/app/";

    private static final Map<String, JsonObject> VOTES = new HashMap<>();

    private VoteHandler() {
    }

    /** Forgets what the app wrote: each start of the stand-in begins from its data files. */
    static synchronized void forget() {
        VOTES.clear();
    }

    /**
     * The reply for a vote request ({@code file}: the post's data file), or null when the request is none or its post has
     * no kept vote (the data files answer it then).
     */
    public static synchronized byte[] answer(String path, String businessId, String body, Path file) throws IOException {
        if ((PREFIX + "submitVote").equals(path)) {
            JsonObject vote = JsonParser.parseString(body).getAsJsonObject();
            VOTES.put(vote.get("businessId").getAsString(), vote);
            return BackendStandIn.ACK.getBytes(StandardCharsets.UTF_8);
        }
        JsonObject vote = VOTES.get(businessId);
        if (!(PREFIX + "getVoteDetail").equals(path) || vote == null) {
            return null;
        }
        JsonObject whole = BackendStandIn.read(file);
        JsonObject detail = whole.getAsJsonObject("data");
        JsonArray chosen = vote.getAsJsonArray("voteOptionIds");
        for (JsonElement option : detail.getAsJsonArray("optionLists")) {
            JsonObject o = option.getAsJsonObject();
            if (chosen.contains(o.get("id"))) {
                o.addProperty("voteNumber", o.get("voteNumber").getAsLong() + 1);
            }
        }
        detail.addProperty("voteNumber", detail.get("voteNumber").getAsLong() + 1);
        JsonObject record = new JsonObject();
        record.add("voteId", vote.get("voteId"));
        record.add("voteOptionIds", chosen);
        detail.add("voteRecord", record);
        return whole.toString().getBytes(StandardCharsets.UTF_8);
    }
}
