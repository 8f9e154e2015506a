package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.melnofen.dream.app.Models.EntitySports.EntityInningModel;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchDetailsModel;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchModel;
import com.melnofen.dream.app.Models.EntitySports.EntityMatchRequestModel;
import com.melnofen.dream.app.Models.EntitySports.EntityScoreboardModel;
import com.melnofen.dream.app.Models.RestApi.AppFeedback;
import com.melnofen.dream.app.Models.RestApi.CategoryMasterModel;
import com.melnofen.dream.app.Models.RestApi.NewsModel;
import com.melnofen.dream.app.Models.RestApi.OneSignalNotificationModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Stream;

import app.api.ApiEndpoints;
import app.content.ContentApi;
import app.content.MatchApi;
import content.NotificationService;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import ui.DefaultParams;

/**
 * The stand-in server's own rules, reached through the app's Retrofit interfaces.
 */
public class StubServerTest {
    private File data;
    private StubServer server;
    private MatchApi matchApi;
    private ContentApi contentApi;

    @Before
    public void start() throws IOException {
        data = Files.createTempDirectory("stub-data").toFile();
        Path source = new File("stubs/server/data").toPath();
        try (Stream<Path> files = Files.walk(source)) {
            for (Path path : (Iterable<Path>) files::iterator) {
                Path target = data.toPath().resolve(source.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target);
                }
            }
        }
        server = StubServer.start(data);
        matchApi = retrofit("v2/").create(MatchApi.class);
        contentApi = retrofit("content/").create(ContentApi.class);
    }

    @After
    public void stop() {
        server.stop();
    }

    private Retrofit retrofit(String path) {
        return new Retrofit.Builder().baseUrl(server.url() + path).addConverterFactory(GsonConverterFactory.create()).build();
    }

    private String token() throws IOException {
        return matchApi.requestToken(ApiEndpoints.TOKEN_ID, ApiEndpoints.TOKEN_SECRET, 1).execute().body().getDataModel().getToken();
    }

    private static List<Integer> ids(Response<EntityMatchRequestModel> response) {
        List<Integer> ids = new ArrayList<>();
        for (EntityMatchModel match : response.body().getMatchList()) {
            ids.add(match.getMatchId());
        }
        return ids;
    }

    private void write(String name, String text) throws IOException {
        Files.write(new File(data, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void matchDataNeedsATokenFromTheRightKeysAndRefusesItOnceExpired() throws IOException {
        assertEquals(401, matchApi.requestToken(ApiEndpoints.TOKEN_ID, "wrong", 1).execute().code());
        assertEquals(401, matchApi.getMatch(1001, "unknown").execute().code());

        Response<?> info = matchApi.getMatch(1001, token()).execute();
        assertEquals(200, info.code());

        write("keys.json", new String(Files.readAllBytes(new File(data, "keys.json").toPath()), StandardCharsets.UTF_8)
                .replace("\"extended_token_lifetime_seconds\": 86400", "\"extended_token_lifetime_seconds\": 0"));
        String expired = token();
        assertFalse(expired.isEmpty());
        assertEquals(401, matchApi.getScoreboard(1001, expired).execute().code());
    }

    @Test
    public void matchListsFollowTheDateRangeTheStatusAndTheSeries() throws IOException {
        String token = token();
        String range = LocalDate.now() + "_" + LocalDate.now().plusDays(2);
        assertEquals(Arrays.asList(1006, 1001, 1008, 1002, 1003), ids(matchApi.getUpcomingMatches(range, token, 100).execute()));
        assertEquals(Arrays.asList(1006, 1001), ids(matchApi.getUpcomingMatches(range, token, 2).execute()));
        assertEquals(Arrays.asList(1006, 1001), ids(matchApi.getUpcomingMatches(LocalDate.now().toString(), token, 100).execute()));

        Response<EntityMatchRequestModel> completed = matchApi.getSeriesMatches(2, token, 100).execute();
        assertEquals(Arrays.asList(1009, 1004), ids(completed));
        assertTrue(completed.body().getMatchList().get(1).isCompleted());

        Response<EntityMatchRequestModel> series = matchApi.getMatches(102, token, 100).execute();
        assertEquals(Arrays.asList(1007, 1006, 1008), ids(series));
        assertTrue(series.body().getMatchList().get(0).isCancelledOrAbandoned());
        assertFalse(series.body().getMatchList().get(1).isIPLMatch());
        assertTrue(matchApi.getMatches(101, token, 100).execute().body().getMatchList().get(0).isIPLMatch());
        assertEquals(404, matchApi.getMatches(999, token, 100).execute().code());
    }

    @Test
    public void scoresSquadsAndLiveStateAreBuiltFromTheInnings() throws IOException {
        String token = token();
        EntityScoreboardModel scorecard = matchApi.getScoreboard(1004, token).execute().body().getMatchModel();
        EntityInningModel first = scorecard.getInnings().get(0);
        EntityInningModel second = scorecard.getInnings().get(1);
        assertEquals("165-8 20", first.getEquationModel().getRuns() + "-" + first.getEquationModel().getWickets() + " " + first.getEquationModel().getOvers());
        assertEquals("153-10 19.2", second.getEquationModel().getRuns() + "-" + second.getEquationModel().getWickets() + " " + second.getEquationModel().getOvers());
        assertEquals(1, first.getDidNotBat().size());
        assertEquals(first.getBatsmenList().get(0).getName(), scorecard.getPlayerById(1201).getTitle());

        EntityMatchModel info = matchApi.getMatch(1004, token).execute().body().getMatchModel();
        assertEquals("165/8", info.getHomeTeam().getScores());
        assertEquals("153/10 (19.2 ov)", info.getAwayTeam().getScoresFull());

        EntityMatchDetailsModel live = matchApi.getMatchDetails(1001, token).execute().body().getMatchModel();
        assertEquals(179, live.getLiveScore().getTarget());
        assertEquals("10.93", live.getLiveScore().getRequiredRunRate());
        assertEquals(2, live.getBatsmenList().size());
        assertEquals("7.76", live.getLiveInning().getEquationModel().getRunrate());

        assertEquals(11, matchApi.getTeamSquad(1002, token).execute().body().getDataModel().getHomeTeamList().size());
        assertEquals(13, matchApi.getTeamSquad(1002, token).execute().body().getDataModel().getHomeTeamList(true).size());
    }

    @Test
    public void contentListsAreGroupedAndTheConfigStampsFollowTheFiles() throws IOException {
        HashMap<String, ArrayList<CategoryMasterModel>> categories = contentApi.getCategoryRequest().execute().body();
        assertEquals(new HashSet<>(Arrays.asList("news", "stories", "games", "banners")), categories.keySet());
        assertEquals("T20", categories.get("games").get(0).getCatDisplayNameEn());
        List<NewsModel> ipl = contentApi.getNews().execute().body().get("IPL");
        assertEquals("Mariners post 178 on a slow surface", ipl.get(0).getNewsTitle("en"));
        assertEquals(2, ipl.size());

        String before = contentApi.getAppConfig().execute().body().getNewsUpdatedOn().toString();
        String tips = contentApi.getAppConfig().execute().body().getTipsUpdatedOn().toString();
        assertTrue(new File(data, "news.json").setLastModified(System.currentTimeMillis() + 60_000));
        assertNotEquals(before, contentApi.getAppConfig().execute().body().getNewsUpdatedOn().toString());
        assertEquals(tips, contentApi.getAppConfig().execute().body().getTipsUpdatedOn().toString());
    }

    @Test
    public void feedbackIsStoredAndNeedsAQuery() throws IOException {
        assertEquals(200, contentApi.submitFeedback(new AppFeedback("Please add more stats", "device-1", "fan@example.com")).execute().code());
        assertEquals(400, contentApi.submitFeedback(new AppFeedback("   ", "device-1", "")).execute().code());
        assertEquals(1, server.feedback().size());
        assertEquals("Please add more stats", server.feedback().get(0).get("query"));
        String stored = new String(Files.readAllBytes(server.feedbackFile().toPath()), StandardCharsets.UTF_8);
        assertTrue(stored.contains("\"device_id\":\"device-1\""));
    }

    @Test
    public void aBrokenDataFileGivesAServerErrorAndAMissingOneAnEmptyList() throws IOException {
        write("news.json", "[{\"category\": ");
        Response<?> news = contentApi.getNews().execute();
        assertEquals(500, news.code());
        assertTrue(news.errorBody().string().contains("news.json"));

        assertTrue(new File(data, "tips.json").delete());
        assertTrue(contentApi.getTips().execute().body().isEmpty());
    }

    @Test
    public void theOneSignalListNeedsTheAppIdAndKeyAndComesNewestFirst() throws IOException {
        NotificationService service = retrofit("onesignal/").create(NotificationService.class);
        List<OneSignalNotificationModel> list = service.getNotifications(ApiEndpoints.oneSignalAppId, DefaultParams.apiKey, 100)
                .execute().body().getNotifications();
        assertEquals(Arrays.asList("news", "videos", "stories"),
                Arrays.asList(list.get(0).getData(), list.get(1).getData(), list.get(2).getData()));
        assertEquals("Toss update", list.get(0).getHeading());
        assertEquals(403, service.getNotifications(ApiEndpoints.oneSignalAppId, "Basic wrong", 100).execute().code());
        assertEquals(400, service.getNotifications("other-app", DefaultParams.apiKey, 100).execute().code());
    }
}
