package di

import org.koin.dsl.module

/** The app's Koin definitions; the screens that take their objects from Koin add them here. */
val appModule = module {
}

/** The repositories behind the Koin-provided objects. */
val repositoryModule = module {
}
