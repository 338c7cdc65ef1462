/*
 * Builds the Room database and the objects read from it. The DAOs come from one database instance,
 * and each repository wraps a DAO; the rating repository also takes the API client. The helpers
 * are static and hold no state, so callers must supply them in order: database first, then DAOs,
 * then repositories.
 */
package com.galtara.walker.di;

import android.app.Application;

import androidx.room.Room;

import com.galtara.walker.persistence.InProgressLocationDao;
import com.galtara.walker.persistence.RateWalkIssueDao;
import com.galtara.walker.persistence.WagWalkerDatabase;
import com.galtara.walker.persistence.repository.InProgressLocationRepository;
import com.galtara.walker.persistence.repository.RateWagExperienceRepository;
import com.galtara.walker.rest.ApiClient;

public class DataModule {
  /**
   * With destructive fallback, a schema version change that has no migration drops and recreates
   * the tables. Stored rows are lost, but the database still opens.
   */
  static WagWalkerDatabase buildDatabase(Application application) {
    return Room.databaseBuilder(application, WagWalkerDatabase.class, "com.galtara.walker.WagWalkerDatabase")
        .fallbackToDestructiveMigration()
        .build();
  }

  static InProgressLocationDao inProgressLocationDao(WagWalkerDatabase db) {
    return db.inProgressLocationDao();
  }

  static InProgressLocationRepository inProgressLocationRepository(InProgressLocationDao dao) {
    return new InProgressLocationRepository(dao);
  }

  static RateWagExperienceRepository rateWagExperienceRepository(ApiClient apiClient, RateWalkIssueDao dao) {
    return new RateWagExperienceRepository(apiClient, dao);
  }

  static RateWalkIssueDao rateWalkIssueDao(WagWalkerDatabase db) {
    return db.rateWalkIssueDao();
  }
}
