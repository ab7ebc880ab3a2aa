// Stand-in for the app's server (the service behind network/repos/Api.java): it cannot be had here; in memory, for tests and local runs.
package com.teltero.hwc.stub;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's server (see ApiServer): its reference data, read from the class path
 * resource /stub/data.json (stubs/resources/stub/data.json): cities with their districts and
 * centre coordinates, vehicle and trailer types, the agreement and policy texts, store items,
 * videos, tutorial pages, levels, pricing and a few settings. The field names are the file's keys.
 */
final class RefData {

    static final Locale TR = new Locale("tr", "TR");

    static final class City {
        String Name;
        double Latitude;
        double Longitude;
        List<String> Districts;
    }

    static final class Entry {
        String Key;
        String Value;
    }

    static final class Pricing {
        int BasePrice;
        int PricePerKm;
        int RoundTo;
    }

    static final class Level {
        int Level;
        String Name;
        int MinScore;
    }

    static final class Item {
        int Id;
        String ItemName;
        int ItemScore;
        int Stock;
    }

    static final class Video {
        int CardId;
        String Description;
        String VideoLink;
        int Points;
    }

    static final class Page {
        int Page;
        String Title;
        String Body;
        ArrayList<String> Steps;
    }

    List<City> Cities;
    List<Entry> VehicleTypes;
    List<Entry> TrailerTypes;
    Pricing Pricing;
    int TransportPoints;
    List<Level> Levels;
    List<Item> StoreItems;
    List<Video> Videos;
    List<Page> Tutorial;
    Map<String, List<String>> Texts;
    Map<String, String> Settings;

    static RefData load() {
        InputStream in = RefData.class.getResourceAsStream("/stub/data.json");
        if (in == null) {
            throw new IllegalStateException("/stub/data.json is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, RefData.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    City city(String name) {
        if (name == null) {
            return null;
        }
        for (City city : Cities) {
            if (same(city.Name, name)) {
                return city;
            }
        }
        return null;
    }

    String district(City city, String name) {
        if (city == null || name == null) {
            return null;
        }
        for (String district : city.Districts) {
            if (same(district, name)) {
                return district;
            }
        }
        return null;
    }

    static Entry entry(List<Entry> entries, String key) {
        if (key == null) {
            return null;
        }
        for (Entry entry : entries) {
            if (entry.Key.equals(key)) {
                return entry;
            }
        }
        return null;
    }

    Item item(int id) {
        for (Item item : StoreItems) {
            if (item.Id == id) {
                return item;
            }
        }
        return null;
    }

    Video video(int cardId) {
        for (Video video : Videos) {
            if (video.CardId == cardId) {
                return video;
            }
        }
        return null;
    }

    /**
     * The highest level whose MinScore the score reaches (Levels are in rising order).
     */
    Level level(int totalScore) {
        Level result = Levels.get(0);
        for (Level level : Levels) {
            if (totalScore >= level.MinScore) {
                result = level;
            }
        }
        return result;
    }

    List<String> text(String name) {
        return Texts.get(name);
    }

    String setting(String name) {
        return Settings.get(name);
    }

    static boolean same(String a, String b) {
        return a.trim().toLowerCase(TR).equals(b.trim().toLowerCase(TR));
    }
}
