package app.functions

import app.scheduling.Scheduler
import app.tasks.Task2
import kotlin.jvm.internal.m_2

// Arity-4 function object that captures a Scheduler.
class ReferenceLambda(val source: Scheduler) : m_2(4), Task2
